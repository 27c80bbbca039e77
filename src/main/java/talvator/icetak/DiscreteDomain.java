package talvator.icetak;

/**
 * A domain of values with a next and a previous value each, and (where it has them) a least and
 * greatest value: the integers and the longs.
 */
public abstract class DiscreteDomain<C extends Comparable> {
    private static final DiscreteDomain<Integer> INTEGERS = new DiscreteDomain<Integer>() {
        @Override
        Integer next(Integer value) {
            return value == Integer.MAX_VALUE ? null : value + 1;
        }

        @Override
        Integer previous(Integer value) {
            return value == Integer.MIN_VALUE ? null : value - 1;
        }

        @Override
        long distance(Integer start, Integer end) {
            return (long) end - start;
        }

        @Override
        Integer minValue() {
            return Integer.MIN_VALUE;
        }

        @Override
        Integer maxValue() {
            return Integer.MAX_VALUE;
        }

        @Override
        public String toString() {
            return "DiscreteDomain.integers()";
        }
    };

    private static final DiscreteDomain<Long> LONGS = new DiscreteDomain<Long>() {
        @Override
        Long next(Long value) {
            return value == Long.MAX_VALUE ? null : value + 1;
        }

        @Override
        Long previous(Long value) {
            return value == Long.MIN_VALUE ? null : value - 1;
        }

        @Override
        long distance(Long start, Long end) {
            long result = end - start;
            // A wrapped difference saturates at the long limits.
            if (end > start && result < 0) {
                return Long.MAX_VALUE;
            }
            if (end < start && result > 0) {
                return Long.MIN_VALUE;
            }
            return result;
        }

        @Override
        Long minValue() {
            return Long.MIN_VALUE;
        }

        @Override
        Long maxValue() {
            return Long.MAX_VALUE;
        }

        @Override
        public String toString() {
            return "DiscreteDomain.longs()";
        }
    };

    DiscreteDomain() {
    }

    public static DiscreteDomain<Integer> integers() {
        return INTEGERS;
    }

    public static DiscreteDomain<Long> longs() {
        return LONGS;
    }

    /** The least value greater than value, or null if there is none. */
    abstract C next(C value);

    /** The greatest value less than value, or null if there is none. */
    abstract C previous(C value);

    /** The number of steps of next from start to end (negative when end is less). */
    abstract long distance(C start, C end);

    /** The least value of the domain. */
    abstract C minValue();

    /** The greatest value of the domain. */
    abstract C maxValue();
}
