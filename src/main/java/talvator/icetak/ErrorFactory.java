package talvator.icetak;

/**
 * The errors a channel reports.
 */
final class ErrorFactory {

    private ErrorFactory() {
    }

    /** The channel does not offer what was asked of it. */
    static Exception unsupported() {
        return new UnsupportedOperationException("Not supported by this channel");
    }
}
