package talvator.icetak;

/**
 * An interface whose methods are the functions of a native library, bound when it is loaded.
 */
public interface NativeLibrary {
}
