package talvator.icetak;

import com.kenai.jffi.q;

/**
 * Holds the invoker that generated stubs call native functions through.
 */
public final class FfiHolder {
    public static final q ffi = new q();

    private FfiHolder() {
    }
}
