/*
 * String value in a configuration tree, tagged with the origin it came from. Two final subclasses
 * record whether the source text was double-quoted. They hold the string the same way and differ
 * only in what isDoubleQuoted reports and in the type that newCopy returns. When rendered, the
 * string is always quoted if the style asks for quoted strings, and otherwise only when it needs
 * quotes.
 */
package talvator.icetak;

import java.io.ObjectStreamException;
import java.io.Serializable;

abstract class StringValueNode extends AbstractValue implements Serializable {
    private static final long SERIAL_VERSION_UID = 2L;

    protected final String value;

    protected StringValueNode(ProjectInfo configOrigin, String value) {
        super(configOrigin);
        this.value = value;
    }

    @Override
    protected void appendTo(StringBuilder sb, int indent, boolean atRoot, Style style) {
        // With quoting off, a plain word such as abc is written bare, while a string that needs
        // quotes still gets them.
        if (style.quotesStrings()) {
            sb.append(StringRenderer.quote(value));
        } else {
            sb.append(StringRenderer.quoteIfNeeded(value));
        }
    }

    @Override
    String getStringValue() {
        return value;
    }

    @Override
    public String getString() {
        return value;
    }

    /**
     * The answer comes from the subclass, so an UnquotedStringNode always reports false, even when
     * its text contains quote characters.
     */
    boolean isDoubleQuoted() {
        return this instanceof DoubleQuotedStringNode;
    }

    @Override
    public ValueType valueType() {
        return ValueType.STRING;
    }

    static final class UnquotedStringNode extends StringValueNode {
        UnquotedStringNode(ProjectInfo origin, String value) {
            super(origin, value);
        }

        private Object toSerializedForm() throws ObjectStreamException {
            return new SerializedForm(this);
        }

        @Override
        protected UnquotedStringNode newCopy(ProjectInfo newOrigin) {
            return new UnquotedStringNode(newOrigin, value);
        }
    }

    static final class DoubleQuotedStringNode extends StringValueNode {
        DoubleQuotedStringNode(ProjectInfo origin, String value) {
            super(origin, value);
        }

        private Object toSerializedForm() throws ObjectStreamException {
            return new SerializedForm(this);
        }

        @Override
        protected DoubleQuotedStringNode newCopy(ProjectInfo newOrigin) {
            return new DoubleQuotedStringNode(newOrigin, value);
        }
    }
}
