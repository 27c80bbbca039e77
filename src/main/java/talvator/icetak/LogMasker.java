package talvator.icetak;

/**
 * Hides secrets (license keys, activation codes, device ids) in log lines: only the first four
 * characters stay readable.
 */
public class LogMasker {
    private static final int VISIBLE_CHARS = 4;

    public static String mask(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        if (value.length() <= VISIBLE_CHARS) {
            return "****";
        }
        return value.substring(0, VISIBLE_CHARS) + "****";
    }
}
