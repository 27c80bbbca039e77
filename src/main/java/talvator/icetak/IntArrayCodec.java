/*
 * Codec for SQL integer arrays mapped to Java int[]. It fills in the per-element hooks that
 * ArrayCodec calls: binary reads and writes of 4-byte ints, text parsing and appending, and array
 * creation.
 */
package talvator.icetak;

import java.nio.ByteBuffer;
import java.util.Objects;

@Tagged
public class IntArrayCodec extends ArrayCodec<int[]> {

    //==================================================================================================================
    // Constructor Definition

    public IntArrayCodec() {

        super(SqlTypes.arrayOf(SqlTypes.INTEGER), JavaType.of(int[].class));
    }

    //==================================================================================================================
    // Overriding Method Implementation

    @Override
    protected int elementSize() {

        return 4;
    }

    @Override
    protected void readElement(@NonNull2 ByteBuffer buf, @NonNull2 int[] array, int index, @NonNull2 CodecOptions opts) {

        // Relative getInt moves the position forward by 4, so repeated calls read consecutive
        // elements.
        array[index] = buf.getInt();
    }

    @Override
    protected void appendElement(@NonNull2 StringBuilder sb, @NonNull2 int[] array, int index) {

        sb.append(array[index]);
    }

    @NonNull2
    @Override
    protected int[] newArray(int length) {

        return new int[length];
    }

    @Override
    protected void parseElement(@NonNull2 String element, @NonNull2 int[] array, int index) {

        // Integer.parseInt throws NumberFormatException for text such as "1.5" or a value above
        // 2147483647.
        array[index] = Integer.parseInt(element);
    }

    @Override
    protected void writeElement(@NonNull2 ByteBuffer buf, @NonNull2 int[] array, int index, @NonNull2 CodecOptions opts) {

        buf.putInt(array[index]);
    }

    @Override
    public boolean isInstance(@NonNull2 Object value) {

        // A null value throws NullPointerException instead of returning false.
        Objects.requireNonNull(value);

        return value instanceof int[];
    }

    @Override
    public boolean supportsType(@NonNull2 Class<?> type) {

        Objects.requireNonNull(type);

        // Only the exact int[] class matches, so Integer[] and long[] are rejected.
        return int[].class.equals(type);
    }
}
