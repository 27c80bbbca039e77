package talvator.icetak;

/**
 * A handle that refers to the native context it was made by.
 */
public interface ContextHandle {
    NativeContext getContext();
}
