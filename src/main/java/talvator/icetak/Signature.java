package talvator.icetak;

/**
 * The signature of a call to bind.
 */
public interface Signature {
}
