package talvator.icetak;

/**
 * The network constants of a platform (address families, socket options).
 */
public interface NetworkConstants {
}
