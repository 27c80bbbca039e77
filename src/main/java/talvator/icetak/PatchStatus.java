package talvator.icetak;

/**
 * Initial status of a patch; the platform client names it as a default.
 */
public enum PatchStatus {
    NEW
}
