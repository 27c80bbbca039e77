/*
 * Range of BigIntValue endpoints that splits itself into BigIntValue points. splitPoints turns
 * both endpoints into BigIntegers, hands the start and forward distance to the shared
 * computeSplitPoints in NumericRange, then wraps each result back into a BigIntValue.
 */
package talvator.icetak;

import java.math.BigInteger;
import java.util.List;

@Tagged
public class BigIntegerRange extends NumericRange {
    /**
     * One more than BigIntDomain.MAX_BIG_INTEGER; a negative distance has it added, so -3 becomes
     * STEP - 3.
     */
    private static final BigInteger STEP = BigIntDomain.MAX_BIG_INTEGER.add(BigInteger.ONE);

    public BigIntegerRange(BigIntValue start, BigIntValue end) {
        super(start, end, BigIntDomain.MIN);
    }

    @Override
    protected Segment createSegment(Point2 start, Point2 end) {
        // The casts assume both points are BigIntValue; any other Point2 throws
        // ClassCastException.
        return new BigIntegerRange((BigIntValue) start, (BigIntValue) end);
    }

    @Override
    protected List<Point2> splitPoints(Point2 from, Point2 to, int count) {
        // Equal endpoints at MIN are read as the whole range, so the end moves to MAX and the
        // distance is not zero.
        if (from.equals(to) && from.equals(BigIntDomain.MIN)) {
            to = BigIntDomain.MAX;
        }
        BigInteger start = ((BigIntValue) from).bigIntegerValue();
        BigInteger diff = ((BigIntValue) to).bigIntegerValue().subtract(start);

        // a negative difference wraps around the value range
        List<BigInteger> integers = super.computeSplitPoints(start,
                diff.compareTo(BigInteger.ZERO) < 0 ? diff.add(STEP) : diff,
                BigIntDomain.MAX_BIG_INTEGER, STEP, count);
        // Sized to the BigInteger list, then filled in the same order.
        List<Point2> result = ListFactory.newListWithCapacity(integers.size());
        for (BigInteger point : integers) {
            result.add(new BigIntValue(point));
        }
        return result;
    }
}
