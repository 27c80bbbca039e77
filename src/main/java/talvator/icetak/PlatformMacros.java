package talvator.icetak;

/**
 * The macros of a platform's C headers, such as the ones that decode a wait status.
 */
public interface PlatformMacros {
}
