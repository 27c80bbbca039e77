/*
 * Ignores the incoming string and always hands the literal "%)" to the superclass appendTo, with
 * the same buffer, char and int.
 */
package talvator.icetak;

public class ClosingParenFormatter extends AbstractFormatter {
    @Override // talvator.icetak.AbstractFormatter
    public void appendTo(String str, StringBuffer stringBuffer, char c, int i) {
        super.appendTo("%)", stringBuffer, c, i);
    }
}
