package talvator.icetak;

/**
 * Something that can be found by an address (Locator).
 */
public interface Addressable {
}
