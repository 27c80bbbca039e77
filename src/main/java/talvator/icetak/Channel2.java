package talvator.icetak;

/**
 * The connection a protocol is spoken on.
 */
public interface Channel2 {
}
