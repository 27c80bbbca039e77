package talvator.icetak;

/**
 * Format of a metric report; the platform client names it as a default.
 */
public enum ReportFormat {
    CSV
}
