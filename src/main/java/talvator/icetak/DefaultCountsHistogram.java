package talvator.icetak;

/**
 * The default counts type of a double-valued histogram: one long per value index.
 */
public class DefaultCountsHistogram extends CountsHistogram {
    public DefaultCountsHistogram(int countsLength) {
        super(countsLength);
    }
}
