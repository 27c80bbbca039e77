package talvator.icetak;

/**
 * The status of a file as a native stat call fills it in (struct stat).
 */
public abstract class FileStatus extends NativeStruct {
    protected FileStatus(NativeContext context) {
        super(context);
    }
}
