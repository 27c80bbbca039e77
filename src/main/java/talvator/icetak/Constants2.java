package talvator.icetak;

/**
 * Addresses that generated native stubs call.
 */
public final class Constants2 {
    private Constants2() {
    }

    /**
     * The address of the hook a stub calls after the native function returns; set when the native
     * library that holds it is loaded, 0 until then.
     */
    public static volatile long callTarget;
}
