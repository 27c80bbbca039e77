package talvator.icetak;

/**
 * Final class with no members, so it cannot be subclassed and declares nothing.
 */
public final class PluginConstants {
}
