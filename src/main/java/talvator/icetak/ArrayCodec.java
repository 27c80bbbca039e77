/*
 * Implements the binary and text conversions of a list codec once. Each subclass supplies the
 * element size and the per-element reads, writes, formatting and parsing for its primitive array
 * type. The two accepts methods simply delegate to isInstance and supportsType.
 */
package talvator.icetak;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;

/**
 * A codec of a list type whose Java values are primitive arrays (int[]...). Binary form: the
 * element count, then each element as its size and bytes; text form: "[1, 2, 3]".
 */
public abstract class ArrayCodec<T> implements TypeHandler<T> {
    private final Describable dataType;
    private final JavaType<T> javaType;

    protected ArrayCodec(Describable dataType, JavaType<T> javaType) {
        this.dataType = dataType;
        this.javaType = javaType;
    }

    /**
     * The bytes of one element.
     */
    protected abstract int elementSize();

    protected abstract void readElement(ByteBuffer buf, T array, int index, CodecOptions opts);

    protected abstract void writeElement(ByteBuffer buf, T array, int index, CodecOptions opts);

    protected abstract void appendElement(StringBuilder sb, T array, int index);

    protected abstract void parseElement(String element, T array, int index);

    protected abstract T newArray(int length);

    public abstract boolean isInstance(Object value);

    public abstract boolean supportsType(Class<?> type);

    @Override
    public JavaType<T> getJavaType() {
        return javaType;
    }

    @Override
    public Describable getDataType() {
        return dataType;
    }

    @Override
    public boolean accepts(Object value) {
        return isInstance(value);
    }

    @Override
    public boolean accepts(Class<?> javaClass) {
        return supportsType(javaClass);
    }

    @Override
    public ByteBuffer encode(T array, CodecOptions options) {
        if (array == null) {
            return null;
        }
        int length = Array.getLength(array);
        // The layout is four bytes for the count, then for each element a four-byte size and the
        // element itself: an int[] of 3 with elementSize 4 takes 4 + 3 * 8 = 28 bytes.
        ByteBuffer buf = ByteBuffer.allocate(4 + length * (4 + elementSize()));
        buf.putInt(length);
        for (int i = 0; i < length; i++) {
            buf.putInt(elementSize());
            writeElement(buf, array, i, options);
        }
        // flip sets the position to 0 and the limit to the bytes written, so the caller reads from
        // the start.
        buf.flip();
        return buf;
    }

    /**
     * Null or no bytes give an empty array; an element of another size than elementSize fails.
     */
    @Override
    public T decode(ByteBuffer bytes, CodecOptions options) {
        if (bytes == null || bytes.remaining() == 0) {
            return newArray(0);
        }
        // A duplicate reads with its own position, leaving the caller's buffer where it was.
        ByteBuffer buf = bytes.duplicate();
        int length = buf.getInt();
        // The count comes from the data, so it sizes the array before any element size is checked.
        T array = newArray(length);
        for (int i = 0; i < length; i++) {
            int size = buf.getInt();
            if (size != elementSize()) {
                throw new IllegalArgumentException("Element " + i + " has " + size + " bytes, expected " + elementSize());
            }
            readElement(buf, array, i, options);
        }
        return array;
    }

    @Override
    public String format(T array) {
        if (array == null) {
            // NULL is the text that parse accepts back as null.
            return "NULL";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < Array.getLength(array); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            appendElement(sb, array, i);
        }
        return sb.append(']').toString();
    }

    @Override
    public T parse(String value) {
        // Null, empty text and NULL in any case all give null, so format(null) round-trips.
        if (value == null || value.isEmpty() || value.equalsIgnoreCase("NULL")) {
            return null;
        }
        String body = value.trim();
        if (!body.startsWith("[") || !body.endsWith("]")) {
            throw new IllegalArgumentException("Not a list: " + value);
        }
        body = body.substring(1, body.length() - 1).trim();
        // An empty body such as "[]" or "[ ]" gives a zero-length array; "[1, 2]" gives the parts
        // "1" and " 2", which are trimmed below.
        String[] elements = body.isEmpty() ? new String[0] : body.split(",");
        T array = newArray(elements.length);
        for (int i = 0; i < elements.length; i++) {
            parseElement(elements[i].trim(), array, i);
        }
        return array;
    }
}
