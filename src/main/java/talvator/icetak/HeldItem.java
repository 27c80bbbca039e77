package talvator.icetak;

/**
 * What a TypedHolder holds.
 */
public interface HeldItem {
}
