/*
 * Wraps a BigInteger as a ring token. Ordering, equality, hash and text all come from the number,
 * so tokens with equal numbers are equal and sort numerically.
 */
package talvator.icetak;

import java.math.BigInteger;

/**
 * A token of a ring of big integers.
 */
public final class BigIntValue implements Point2, Comparable<BigIntValue> {
    private final BigInteger value;

    public BigIntValue(BigInteger value) {
        this.value = value;
    }

    public BigInteger bigIntegerValue() {
        return value;
    }

    @Override
    public int compareTo(BigIntValue other) {
        // BigInteger's compareTo agrees with its equals, so this ordering matches equals below.
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BigIntValue && value.equals(((BigIntValue) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
