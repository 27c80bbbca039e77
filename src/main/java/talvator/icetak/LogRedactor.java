package talvator.icetak;

/**
 * Keeps keys and ids out of the log: only their last four characters are shown.
 */
public class LogRedactor {
    public static String redact(String value) {
        if (value == null || value.isEmpty()) {
            return String.valueOf(value);
        }
        return value.length() <= 4 ? "***" : "***" + value.substring(value.length() - 4);
    }
}
