package talvator.icetak;

import java.util.Comparator;

/**
 * Byte arrays compared as unsigned bytes, in lexicographical order.
 */
public final class UnsignedByteUtil {
    private UnsignedByteUtil() {
    }

    /**
     * Compares byte by byte as values 0 to 255; where one array is a prefix of the other, the
     * shorter comes first.
     */
    public static Comparator<byte[]> pureJavaComparator() {
        return (left, right) -> {
            int n = Math.min(left.length, right.length);
            for (int i = 0; i < n; i++) {
                int c = (left[i] & 0xFF) - (right[i] & 0xFF);
                if (c != 0) {
                    return c;
                }
            }
            return left.length - right.length;
        };
    }

    /**
     * Holds the comparator that byte array comparisons use.
     */
    static final class ComparatorHolder {
        static Comparator<byte[]> comparator = pureJavaComparator();

        static Comparator<byte[]> getComparator() {
            return comparator;
        }
    }
}
