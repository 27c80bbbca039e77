package talvator.icetak;

/**
 * Format of an audit log report; the platform client names it as a default.
 */
public enum AuditLogReportFormat {
    CSV
}
