package talvator.icetak;

/**
 * Report type of an external server; the platform client names it as a default.
 */
public enum ExternalServerReportType {
    DEFAULT_REPORT
}
