package talvator.icetak;

/**
 * Action on a file's data; the platform client names it as a default.
 */
public enum FileDataAction {
    DOWNLOAD
}
