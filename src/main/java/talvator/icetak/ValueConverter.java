package talvator.icetak;

/**
 * Converts an argument's Java value for a native call.
 */
public interface ValueConverter {
    /**
     * A converter that is called again after the native call, with the Java value and the native
     * value it made, to copy results back or release what it allocated.
     */
    interface Callback extends ValueConverter {
        void postInvoke(Object value, Object nativeValue, CallbackInfo info);
    }
}
