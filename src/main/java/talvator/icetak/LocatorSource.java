package talvator.icetak;

/**
 * A source of one Locator.
 */
final class LocatorSource implements Source<Locator> {

    final Locator locator;

    LocatorSource(Locator locator) {
        this.locator = locator;
    }
}
