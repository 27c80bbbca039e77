package talvator.icetak;

/**
 * A snapshot of PairedStats: the statistics of the x and of the y values and the sum of products of
 * their deviations from their means.
 */
public final class PairedStatsSnapshot {
    private final Stats xStats;
    private final Stats yStats;
    private final double sumOfProductsOfDeltas;

    PairedStatsSnapshot(Stats xStats, Stats yStats, double sumOfProductsOfDeltas) {
        this.xStats = xStats;
        this.yStats = yStats;
        this.sumOfProductsOfDeltas = sumOfProductsOfDeltas;
    }

    public long count() {
        return xStats.count();
    }

    public Stats xStats() {
        return xStats;
    }

    public Stats yStats() {
        return yStats;
    }

    double sumOfProductsOfDeltas() {
        return sumOfProductsOfDeltas;
    }
}
