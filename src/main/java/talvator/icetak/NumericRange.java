package talvator.icetak;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * A range of a ring of numeric tokens, whose minimum token no node owns.
 */
public abstract class NumericRange extends Segment {
    private final Point2 minToken;

    protected NumericRange(Point2 start, Point2 end, Point2 minToken) {
        super(start, end);
        this.minToken = minToken;
    }

    public Point2 getMinToken() {
        return minToken;
    }

    /**
     * The count - 1 points that cut range (from start) into count equal parts; a point past
     * maxToken wraps around by ringSize.
     */
    protected List<BigInteger> computeSplitPoints(BigInteger start, BigInteger range, BigInteger maxToken, BigInteger ringSize, int count) {
        BigInteger parts = BigInteger.valueOf(count);
        List<BigInteger> points = new ArrayList<>(Math.max(0, count - 1));
        for (int i = 1; i < count; i++) {
            BigInteger point = start.add(range.multiply(BigInteger.valueOf(i)).divide(parts));
            if (point.compareTo(maxToken) > 0) {
                point = point.subtract(ringSize);
            }
            points.add(point);
        }
        return points;
    }
}
