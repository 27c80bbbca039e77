package talvator.icetak;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * The counts table of a double-valued histogram: the dynamic range and precision it covers, its
 * counts (slots, one per value index), and the decoding of a table from its byte form. The byte
 * form is a cookie, then the significant digits (int), the highest-to-lowest value ratio (long),
 * the number of counts (int) and the counts (long each); in the compressed form the cookie is
 * followed by the length (int) of the deflated rest.
 */
public class Table {
    static final int ENCODING_COOKIE = 0x0c72124e;
    static final int COMPRESSED_ENCODING_COOKIE = 0x0c72124f;

    final long highestToLowestValueRatio;
    final int numberOfSignificantValueDigits;
    final CountsHistogram counts;
    final long[] slots;

    Table(long highestToLowestValueRatio, int numberOfSignificantValueDigits,
          Class<? extends CountsHistogram> countsType, CountsHistogram source) {
        this.highestToLowestValueRatio = highestToLowestValueRatio;
        this.numberOfSignificantValueDigits = numberOfSignificantValueDigits;
        this.counts = newCounts(countsType, slotCount(highestToLowestValueRatio, numberOfSignificantValueDigits));
        this.slots = counts.counts;
        if (source != null) {
            System.arraycopy(source.counts, 0, slots, 0, Math.min(source.countsLength, slots.length));
        }
    }

    /**
     * A copy of the other table: same range, precision, counts type and counts.
     */
    Table(Table other) {
        this(other.highestToLowestValueRatio, other.numberOfSignificantValueDigits,
                other.counts.getClass(), other.counts);
    }

    /**
     * Sub-buckets hold 2 * 10^digits distinct values at unit resolution (rounded up to a power of
     * two); each doubling of the ratio adds a bucket of half as many more.
     */
    private static int slotCount(long highestToLowestValueRatio, int numberOfSignificantValueDigits) {
        int singleUnitValues = (int) (2 * Math.pow(10, numberOfSignificantValueDigits));
        int subBucketCount = Integer.highestOneBit(singleUnitValues - 1) << 1;
        int bucketCount = 64 - Long.numberOfLeadingZeros(Math.max(1, highestToLowestValueRatio - 1)) + 1;
        return (bucketCount + 1) * (subBucketCount / 2);
    }

    private static CountsHistogram newCounts(Class<? extends CountsHistogram> countsType, int length) {
        try {
            return countsType.getDeclaredConstructor(int.class).newInstance(length);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make counts of " + countsType.getName(), e);
        }
    }

    /**
     * The number of counts the table holds.
     */
    long loadCapacity() {
        return slots.length;
    }

    static boolean isPlainCookie(int cookie) {
        return cookie == ENCODING_COOKIE;
    }

    static boolean isCompressedCookie(int cookie) {
        return cookie == COMPRESSED_ENCODING_COOKIE;
    }

    /**
     * Decodes a table of the given histogram class from the buffer (just after the cookie); its
     * ratio is raised to minBarForHighestToLowestValueRatio where lower.
     */
    static <T extends Table> T decode(int cookie, ByteBuffer buffer, Class<T> histogramClass,
                                      Class<? extends CountsHistogram> countsType,
                                      long minBarForHighestToLowestValueRatio) throws DataFormatException {
        if (isCompressedCookie(cookie)) {
            byte[] deflated = new byte[buffer.getInt()];
            buffer.get(deflated);
            buffer = ByteBuffer.wrap(inflate(deflated));
        } else if (!isPlainCookie(cookie)) {
            throw new DataFormatException("Not a histogram encoding cookie: " + Integer.toHexString(cookie));
        }
        int numberOfSignificantValueDigits = buffer.getInt();
        long highestToLowestValueRatio = Math.max(buffer.getLong(), minBarForHighestToLowestValueRatio);
        CountsHistogram source = newCounts(countsType, buffer.getInt());
        for (int i = 0; i < source.countsLength; i++) {
            source.counts[i] = buffer.getLong();
        }
        try {
            return histogramClass.getDeclaredConstructor(long.class, int.class, Class.class, CountsHistogram.class)
                    .newInstance(highestToLowestValueRatio, numberOfSignificantValueDigits, countsType, source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make a " + histogramClass.getName(), e);
        }
    }

    private static byte[] inflate(byte[] deflated) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(deflated);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (!inflater.finished()) {
            int n = inflater.inflate(chunk);
            if (n == 0 && inflater.needsInput()) {
                throw new DataFormatException("Truncated compressed histogram");
            }
            out.write(chunk, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }
}
