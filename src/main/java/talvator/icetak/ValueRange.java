package talvator.icetak;

/**
 * A range of comparable values between a lower and an upper bound; each bound is a cut between
 * values: just below or just above a value, or below or above all of them (an unbounded end).
 */
public final class ValueRange<C extends Comparable> {
    final Cut<C> lowerBound;
    final Cut<C> upperBound;

    private ValueRange(Cut<C> lowerBound, Cut<C> upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        if (lowerBound.compareTo(upperBound) > 0 || lowerBound == Cut.ABOVE_ALL || upperBound == Cut.BELOW_ALL) {
            throw new IllegalArgumentException("Invalid range: " + this);
        }
    }

    /** [lower..upper] */
    public static <C extends Comparable> ValueRange<C> closed(C lower, C upper) {
        return new ValueRange<>(Cut.belowValue(lower), Cut.aboveValue(upper));
    }

    /** [lower..upper) */
    public static <C extends Comparable> ValueRange<C> closedOpen(C lower, C upper) {
        return new ValueRange<>(Cut.belowValue(lower), Cut.belowValue(upper));
    }

    /** [lower..+∞) */
    public static <C extends Comparable> ValueRange<C> atLeast(C lower) {
        return new ValueRange<>(Cut.belowValue(lower), Cut.aboveAll());
    }

    /** (-∞..upper] */
    public static <C extends Comparable> ValueRange<C> atMost(C upper) {
        return new ValueRange<>(Cut.belowAll(), Cut.aboveValue(upper));
    }

    /** From lower (included where CLOSED) up, unbounded above. */
    static <C extends Comparable> ValueRange<C> downTo(C lower, BoundType type) {
        return new ValueRange<>(type == BoundType.CLOSED ? Cut.belowValue(lower) : Cut.aboveValue(lower), Cut.aboveAll());
    }

    /** Up to upper (included where CLOSED), unbounded below. */
    static <C extends Comparable> ValueRange<C> upTo(C upper, BoundType type) {
        return new ValueRange<>(Cut.belowAll(), type == BoundType.CLOSED ? Cut.aboveValue(upper) : Cut.belowValue(upper));
    }

    static <C extends Comparable> ValueRange<C> create(Cut<C> lowerBound, Cut<C> upperBound) {
        return new ValueRange<>(lowerBound, upperBound);
    }

    @SuppressWarnings("unchecked")
    static int compareOrThrow(Comparable left, Comparable right) {
        return left.compareTo(right);
    }

    public boolean hasLowerBound() {
        return lowerBound != Cut.BELOW_ALL;
    }

    public boolean hasUpperBound() {
        return upperBound != Cut.ABOVE_ALL;
    }

    /** True for a range like [v..v) or (v..v], which holds no value. */
    public boolean isEmpty() {
        return lowerBound.equals(upperBound);
    }

    public boolean contains(C value) {
        Preconditions2.checkNotNull(value);
        return lowerBound.isLessThan(value) && !upperBound.isLessThan(value);
    }

    /** True where no value lies between the two ranges, other than their touching ends. */
    public boolean isConnected(ValueRange<C> other) {
        return lowerBound.compareTo(other.upperBound) <= 0 && other.lowerBound.compareTo(upperBound) <= 0;
    }

    /**
     * The values in both ranges; IllegalArgumentException where they are not connected.
     */
    public ValueRange<C> intersection(ValueRange<C> other) {
        Cut<C> lower = lowerBound.compareTo(other.lowerBound) >= 0 ? lowerBound : other.lowerBound;
        Cut<C> upper = upperBound.compareTo(other.upperBound) <= 0 ? upperBound : other.upperBound;
        if (lower.compareTo(upper) > 0) {
            throw new IllegalArgumentException("intersection is undefined for disconnected ranges " + this + " and " + other);
        }
        return new ValueRange<>(lower, upper);
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ValueRange) {
            ValueRange<?> that = (ValueRange<?>) object;
            return lowerBound.equals(that.lowerBound) && upperBound.equals(that.upperBound);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return lowerBound.hashCode() * 31 + upperBound.hashCode();
    }

    @Override
    public String toString() {
        return lowerBound.describeAsLowerBound() + ".." + upperBound.describeAsUpperBound();
    }

    /**
     * A cut between values: below a value (the value is above it), above a value, or below or
     * above all values.
     */
    static class Cut<C extends Comparable> implements Comparable<Cut<C>> {
        static final Cut<Comparable> BELOW_ALL = new Cut<>(null, -1);
        static final Cut<Comparable> ABOVE_ALL = new Cut<>(null, 1);

        /** Null for BELOW_ALL and ABOVE_ALL. */
        final C endpoint;
        /** -1 just below the endpoint (or all values), 1 just above it. */
        private final int side;

        private Cut(C endpoint, int side) {
            this.endpoint = endpoint;
            this.side = side;
        }

        @SuppressWarnings("unchecked")
        static <C extends Comparable> Cut<C> belowAll() {
            return (Cut<C>) BELOW_ALL;
        }

        @SuppressWarnings("unchecked")
        static <C extends Comparable> Cut<C> aboveAll() {
            return (Cut<C>) ABOVE_ALL;
        }

        static <C extends Comparable> Cut<C> belowValue(C endpoint) {
            return new Cut<>(Preconditions2.checkNotNull(endpoint), -1);
        }

        static <C extends Comparable> Cut<C> aboveValue(C endpoint) {
            return new Cut<>(Preconditions2.checkNotNull(endpoint), 1);
        }

        /** True if the cut lies below the value. */
        boolean isLessThan(C value) {
            if (endpoint == null) {
                return side < 0;
            }
            int result = compareOrThrow(endpoint, value);
            return result < 0 || result == 0 && side < 0;
        }

        /** The least value of the domain above the cut. */
        C leastValueAbove(DiscreteDomain<C> domain) {
            if (endpoint == null) {
                return side < 0 ? domain.minValue() : null;
            }
            return side < 0 ? endpoint : domain.next(endpoint);
        }

        /** The greatest value of the domain below the cut. */
        C greatestValueBelow(DiscreteDomain<C> domain) {
            if (endpoint == null) {
                return side > 0 ? domain.maxValue() : null;
            }
            return side > 0 ? endpoint : domain.previous(endpoint);
        }

        @Override
        public int compareTo(Cut<C> that) {
            if (this == that) {
                return 0;
            }
            if (endpoint == null || that.endpoint == null) {
                // BELOW_ALL is less and ABOVE_ALL greater than every other cut.
                return endpoint == null ? side : -that.side;
            }
            int result = compareOrThrow(endpoint, that.endpoint);
            return result != 0 ? result : Integer.compare(side, that.side);
        }

        @Override
        public boolean equals(Object object) {
            return object instanceof Cut && compareTo((Cut<C>) object) == 0;
        }

        @Override
        public int hashCode() {
            return endpoint == null ? side : endpoint.hashCode() * 2 + side;
        }

        String describeAsLowerBound() {
            return endpoint == null ? "(-\u221e" : (side < 0 ? "[" : "(") + endpoint;
        }

        String describeAsUpperBound() {
            return endpoint == null ? "+\u221e)" : endpoint + (side > 0 ? "]" : ")");
        }
    }
}
