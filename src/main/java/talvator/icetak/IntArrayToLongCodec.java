/*
 * Converts arrays of NativeLongValue into primitive long arrays for native calls, and for output
 * parameters copies the native results back into the caller's array. forAnnotations picks one of
 * three shared instances from the parameter's annotation flags. toNative builds the long array,
 * and the WriteBack subclass's writeBack later overwrites the caller's elements from that same
 * array.
 */
package talvator.icetak;

/**
 * Converts arrays of native long values to primitive long arrays.
 */
@NativeConverter.ContextFree
@NativeConverter.Cacheable
public class IntArrayToLongCodec
    implements NativeConverter<NativeLongValue[],long[]>
{
    // // // Shared settings
    
    private final static NativeConverter<NativeLongValue[], long[]> PLAIN_CODEC = new IntArrayToLongCodec(2);
    private final static NativeConverter<NativeLongValue[], long[]> WRITABLE_CODEC_ONE = new WritableCodec(1);
    private final static NativeConverter<NativeLongValue[], long[]> WRITABLE_CODEC_THREE = new WritableCodec(3);

    // // // Instance settings

    /**
     * We use bit flags to encode behavior; this is the flags "view"
     */
    private final int dimensions;
    
    // // // Life-cycle

    private	IntArrayToLongCodec(int d)
    {
        dimensions = d;
    }

    public static NativeConverter<NativeLongValue[], long[]> forAnnotations(ConversionContext annotated)
    {
        int fl = ParamFlags.parse(annotated.getAnnotations());
        // Output plus input gets the instance built with 3, output alone the one built with 1, and
        // anything else the plain instance built with 2. All three are shared, so they hold no
        // per-call state.
        return ParamFlags.isOutput(fl) ? (ParamFlags.isInput(fl) ? WRITABLE_CODEC_THREE : WRITABLE_CODEC_ONE) : PLAIN_CODEC;
    }

    // // // Public API
    
    @Override
    @FixedType
    public Class<long[]> nativeType() { return long[].class; }

    @Override
    public long[] toNative(NativeLongValue[] mixed, final ConversionContext annotated)
    {
        if (mixed == null) {
            return null;
        }
        // The result always has the source's length. When the stored flags do not mark an input,
        // it stays all zero, so the native side sees zeros rather than caller data.
        final long[] joined = new long[mixed.length];
        // values are only copied in when the parameter is an input
        if (ParamFlags.isInput(dimensions)) {
            for (int i = 0; i < mixed.length; ++i) {
                NativeLongValue nr = mixed[i];
                // A null element becomes 0, so {5, null} yields {5, 0}.
                joined[i] = (nr == null) ? 0L : nr.longValue();
            }
        }
        return joined;
    }

    public static final class WritableCodec
        extends IntArrayToLongCodec
        implements NativeConverter.WriteBack<NativeLongValue[], long[]>
    {
        WritableCodec(int d) {
            super(d);
        }

        @Override
        public void writeBack(NativeLongValue[] mixed, final long[] joined, final ConversionContext annotated)
        {
            // If either array is null, write-back is skipped. The loop runs over mixed's length,
            // so joined must be at least that long, as it is when toNative built it from the same
            // array.
            if (mixed != null && joined != null) {
                for (int i = 0; i < mixed.length; ++i) {
                    // Each slot is replaced by the object valueOf returns rather than changed in
                    // place.
                    mixed[i] = NativeLongValue.valueOf(joined[i]);
                }
            }
        }
    }
}
