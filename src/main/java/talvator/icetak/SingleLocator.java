package talvator.icetak;

/**
 * Locates by one waypath.
 */
final class SingleLocator implements Locator {

    final Metadata waypath;

    SingleLocator(Metadata waypath) {
        this.waypath = waypath;
    }
}
