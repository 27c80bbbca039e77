package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * Maps values of a data type to Java values of type T: encodes and decodes their binary form for
 * a protocol version, formats and parses their query-text form.
 */
public interface TypeHandler<T> {
    JavaType<T> getJavaType();

    Describable getDataType();

    /**
     * Null for a null value.
     */
    ByteBuffer encode(T value, CodecOptions options);

    /**
     * Null for null bytes.
     */
    T decode(ByteBuffer bytes, CodecOptions options);

    /**
     * "NULL" for a null value.
     */
    String format(T value);

    /**
     * Null for null, empty or "NULL" text.
     */
    T parse(String value);

    boolean accepts(Object value);

    boolean accepts(Class<?> javaClass);
}
