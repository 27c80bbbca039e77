package talvator.icetak;

/**
 * Locates by two waypaths, A then B.
 */
final class PairLocator implements Locator {

    final Metadata waypathA;
    final Metadata waypathB;

    PairLocator(Metadata waypathA, Metadata waypathB) {
        this.waypathA = waypathA;
        this.waypathB = waypathB;
    }
}
