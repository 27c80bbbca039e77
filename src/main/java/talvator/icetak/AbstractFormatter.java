package talvator.icetak;

/**
 * Base of the pattern formatters: appends a piece of text to the output, padded with a fill
 * character to a minimum width.
 */
public abstract class AbstractFormatter {

    /** Appends str to sb, right-aligned with padChar to at least minWidth characters. */
    public void appendTo(String str, StringBuffer sb, char padChar, int minWidth) {
        for (int i = str.length(); i < minWidth; i++) {
            sb.append(padChar);
        }
        sb.append(str);
    }
}
