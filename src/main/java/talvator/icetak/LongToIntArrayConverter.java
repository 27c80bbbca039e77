/*
 * Converts a long[] argument into an int[] for a native call, using one of three shared instances
 * chosen by the parameter's input and output flags. Input modes copy each long into the int array.
 * Output modes use WritableConverter, which copies the ints back into the caller's long array
 * after the call.
 */
package talvator.icetak;

@NativeConverter.ContextFree
@NativeConverter.Shareable
public class LongToIntArrayConverter implements NativeConverter<long[], int[]> {
    private final static LongToIntArrayConverter DEFAULT = new LongToIntArrayConverter(2);
    private final static LongToIntArrayConverter ROUNDED = new WritableConverter(1);
    private final static LongToIntArrayConverter ROUNDED_LAST = new WritableConverter(3);

    private final int mode;

    private LongToIntArrayConverter(int mode) {
        this.mode = mode;
    }

    /**
     * Parameters flagged output only get ROUNDED, those flagged both input and output get
     * ROUNDED_LAST, and any parameter not flagged as output gets DEFAULT.
     */
    public static NativeConverter<long[], int[]> forAnnotations(ConversionContext annotationValues) {
        final int mode = ParamFlags.parse(annotationValues.getAnnotations());
        if (ParamFlags.isOutput(mode)) {
            return ParamFlags.isInput(mode) ? ROUNDED_LAST : ROUNDED;
        } else return DEFAULT;
    }

    @Override
    public int[] convert(long[] nativeType, ConversionContext annotationValues) {
        if (nativeType == null) return null;

        // The result always has the source's length. For output-only parameters it stays
        // zero-filled for the callee to write.
        int[] returnValue = new int[nativeType.length];
        // Values are only copied in when the parameter is an input.
        if (ParamFlags.isInput(mode)) {
            for (int i = 0; i < nativeType.length; ++i) {
                // A narrowing cast keeps the low 32 bits, so 4294967297L becomes 1.
                returnValue[i] = (int) nativeType[i];
            }
        }
        return returnValue;
    }

    @Override
    public Class<int[]> nativeType() {
        return int[].class;
    }

    public final static class WritableConverter extends LongToIntArrayConverter implements NativeConverter.PostCall<long[], int[]> {
        WritableConverter(int mode) {
            super(mode);
        }

        @Override
        public void copyBack(long[] nativeType, int[] converted, ConversionContext annotationValues) {
            if (nativeType == null || converted == null) return;

            for (int i = 0; i < nativeType.length; ++i) {
                // Each int widens back with sign extension, so -1 returns as -1L. The loop needs
                // converted to be at least as long as nativeType.
                nativeType[i] = converted[i];
            }
        }
    }
}
