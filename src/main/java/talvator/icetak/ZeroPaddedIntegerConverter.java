/*
 * Turns Integer events into decimal text, left-padded with zeros up to the minimum width from the
 * inherited padding spec; any other input, including null, is rejected with
 * IllegalArgumentException.
 */
package talvator.icetak;

public class ZeroPaddedIntegerConverter extends KeywordConverter<Object> implements TypedConverter {
    public static final String CONVERTER_KEYWORD = "i";

    public ZeroPaddedIntegerConverter() {
    }

    @Override
    public boolean isApplicable(Object event) {
        return event instanceof Integer;
    }

    @Override
    public String convert(Object event) {
        if (event == null) {
            throw new IllegalArgumentException("Null argument forbidden");
        } else if (event instanceof Integer) {
            int value = (Integer)event;
            return this.formatPadded(value);
        } else {
            throw new IllegalArgumentException("Cannot convert " + event + " of type" + event.getClass().getName());
        }
    }

    public String formatPadded(int value) {
        String integer = Integer.toString(value);
        PaddingSpec paddingInfo = this.getPaddingSpec();
        if (paddingInfo == null) {
            return integer;
        } else {
            int minWidth = paddingInfo.getMinWidth();
            StringBuilder buf = new StringBuilder();

            // Zeros go in front of the whole text, minus sign included: -5 with width 4 gives
            // "00-5", while 12345 with width 4 is unchanged.
            for(int i = integer.length(); i < minWidth; ++i) {
                buf.append('0');
            }

            buf.append(integer);
            return buf.toString();
        }
    }
}
