/*
 * Adapts an inner codec to another Java type. encode and format first convert the outer value to
 * the inner type, while decode and parse convert the inner codec's result back to the outer type.
 * Subclasses supply only the two conversions. The protocol data type is the inner codec's, whereas
 * the Java type and the acceptance checks use the outer type.
 */
package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * A codec for outer Java values O that holds them as the inner values I of another codec: every
 * call converts and hands on to the inner codec.
 */
public abstract class MappedCodec<I, O> implements TypeHandler<O> {
    protected final TypeHandler<I> innerCodec;
    private final JavaType<O> outerJavaType;

    protected MappedCodec(TypeHandler<I> innerCodec, JavaType<O> outerJavaType) {
        this.innerCodec = innerCodec;
        this.outerJavaType = outerJavaType;
    }

    protected abstract O toOuter(I value);

    protected abstract I toInner(O value);

    @Override
    public JavaType<O> getJavaType() {
        return outerJavaType;
    }

    @Override
    public Describable getDataType() {
        return innerCodec.getDataType();
    }

    @Override
    public ByteBuffer encode(O value, CodecOptions options) {
        // toInner runs before the inner codec sees the value, so an exception from the conversion
        // is raised before any bytes are produced.
        return innerCodec.encode(toInner(value), options);
    }

    @Override
    public O decode(ByteBuffer bytes, CodecOptions options) {
        // Whatever the inner decode yields, including null, is handed to toOuter, so each subclass
        // decides how null maps.
        return toOuter(innerCodec.decode(bytes, options));
    }

    @Override
    public String format(O value) {
        return innerCodec.format(toInner(value));
    }

    @Override
    public O parse(String value) {
        return toOuter(innerCodec.parse(value));
    }

    @Override
    public boolean accepts(Object value) {
        // Class.isInstance returns false for null, so this never accepts a null value.
        return outerJavaType.getRawType().isInstance(value);
    }

    @Override
    public boolean accepts(Class<?> javaClass) {
        // Requires an exact match with the raw class: with an outer type of List, ArrayList.class
        // is rejected here, even though accepts(Object) accepts an ArrayList instance.
        return outerJavaType.getRawType().equals(javaClass);
    }
}
