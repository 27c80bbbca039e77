package talvator.icetak;

/**
 * A definition built from named entries.
 */
public interface Definition {
}
