package talvator.icetak;

/**
 * Holder specialised to {@link HeldItem} values.
 */
public abstract class TypedHolder extends Holder<HeldItem> {
}
