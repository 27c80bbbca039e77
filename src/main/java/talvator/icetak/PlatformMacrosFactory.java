package talvator.icetak;

/**
 * Makes the C header macros of a platform binding.
 */
public final class PlatformMacrosFactory {
    private PlatformMacrosFactory() {
    }

    public static PlatformMacros forPlatform(NativePlatformBase platform) {
        return new PlatformMacros() {
        };
    }
}
