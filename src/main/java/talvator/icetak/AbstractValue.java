package talvator.icetak;

/**
 * Base of the config values (BooleanValue, StringValueNode): the scope the value came from, its type,
 * its plain value and its text.
 */
abstract class AbstractValue {

    private final ProjectInfo origin;

    protected AbstractValue(ProjectInfo origin) {
        this.origin = origin;
    }

    ProjectInfo origin() {
        return origin;
    }

    public abstract ValueType valueType();

    /** The same value under another scope. */
    protected abstract AbstractValue newCopy(ProjectInfo origin);

    /** The text of a string value; a value of another type has none. */
    String getStringValue() {
        return null;
    }

    public String getString() {
        return getStringValue();
    }

    public Object getRawValue() {
        return getStringValue();
    }

    /** The value as it is written out. */
    String transformToString() {
        return getStringValue();
    }

    protected void appendTo(StringBuilder sb, int indent, boolean atRoot, Style style) {
        sb.append(transformToString());
    }
}
