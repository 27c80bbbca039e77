package talvator.icetak;

import java.math.BigInteger;

/**
 * The ring of big-integer tokens: from -1 (MIN, which no node owns) to 2^127 (MAX).
 */
public final class BigIntDomain {
    public static final BigInteger MAX_BIG_INTEGER = BigInteger.valueOf(2).pow(127);

    public static final BigIntValue MIN = new BigIntValue(BigInteger.ONE.negate());

    public static final BigIntValue MAX = new BigIntValue(MAX_BIG_INTEGER);

    private BigIntDomain() {
    }
}
