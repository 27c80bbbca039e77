/*
 * Converts TimeRange values to and from text and a binary form. The binary form holds three
 * variable-length longs in the order start, end, duration. Null, empty text and the word NULL in
 * any case parse to null, and a null or empty buffer decodes to null. format writes NULL for null,
 * so its output parses back the same way.
 */
package talvator.icetak;

import java.io.IOException;
import java.nio.ByteBuffer;

@TypeHandlerMarker
public class ValueTypeHandler implements TypeHandler<TimeRange> {

    @Override
    @Nullable2 public TimeRange parse(@Nullable2 String s) {
        return s == null || s.isEmpty() || s.equalsIgnoreCase("NULL") ? null : TimeRange.fromString(s);
    }

    @Override @NonNull2 public JavaType<TimeRange> getJavaType() {
        return JavaType.TIME_RANGE;
    }

    @Override @NonNull2 public Describable getDataType() {
        return SqlTypes.TIME_RANGE;
    }

    @Override public boolean accepts(@NonNull2 Object o) {
        return o instanceof TimeRange;
    }

    @Override public boolean accepts(@NonNull2 Class<?> aClass) {
        return aClass == TimeRange.class;
    }

    @Override
    @Nullable2 public TimeRange decode(@Nullable2 ByteBuffer buffer, @NonNull2 CodecOptions options) {
        if (buffer == null || buffer.remaining() == 0) return null;
        InputBuffer in = ByteStreams.newInput(BufferUtil.asSource(buffer));
        try {
            // Java evaluates arguments left to right, so the three reads take start, end and
            // duration in the order encode writes them. Start and end are narrowed to int, while
            // duration stays long.
            return TimeRange.of((int) VarIntCodec.readVarLong(in), (int) VarIntCodec.readVarLong(in), VarIntCodec.readVarLong(in));
        }
        catch (IOException e) {
            // Any IOException while reading is rethrown as an AssertionError.
            throw new AssertionError();
        }
    }

    @Override @Nullable2 public ByteBuffer encode(@Nullable2 TimeRange timeRange, @NonNull2 CodecOptions options) {
        if (timeRange == null) return null;
        long start = timeRange.getStart(), end = timeRange.getEnd(), duration = timeRange.getDuration();
        // The output is sized to the exact sum of the three encoded lengths before writing.
        OutputBuffer out = ByteStreams.newOutput(VarIntCodec.sizeOf(start) + VarIntCodec.sizeOf(end) + VarIntCodec.sizeOf(duration));
        try {
            VarIntCodec.writeVarLong(start, out);
            VarIntCodec.writeVarLong(end, out);
            VarIntCodec.writeVarLong(duration, out);
        }
        catch (IOException e) {
            throw new AssertionError();
        }
        return ByteBuffer.wrap(out.toByteArray());
    }

    @Override @NonNull2 public String format(@Nullable2 TimeRange timeRange) {
        return timeRange == null ? "NULL" : timeRange.toString();
    }
}
