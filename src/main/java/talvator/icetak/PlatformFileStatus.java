package talvator.icetak;

/**
 * The struct stat of a platform binding, in its native context.
 */
public final class PlatformFileStatus extends FileStatus {
    public PlatformFileStatus(NativePlatformBase platform) {
        super(platform.runtime());
    }
}
