/*
 * Holds one immutable boolean as a scoped value. It reports the BOOLEAN type, returns the flag
 * boxed, renders it as the text true or false, and copies itself into another scope with the same
 * flag.
 */
package talvator.icetak;

import java.io.ObjectStreamException;
import java.io.Serializable;

final class BooleanValue extends AbstractValue implements Serializable {

    private final boolean value;

    BooleanValue(ProjectInfo scope, boolean value) {
        super(scope);
        this.value = value;
    }

    @Override
    String transformToString() {
        return value ? "true" : "false";
    }

    @Override
    protected BooleanValue newCopy(ProjectInfo scope) {
        // The copy keeps the flag and takes only the new scope.
        return new BooleanValue(scope, value);
    }

    private Object createSerializedForm() throws ObjectStreamException {
        return new SerializedForm(this);
    }

    @Override public ValueType valueType() {
        return ValueType.BOOLEAN;
    }
    @Override public Boolean getRawValue() {
        return value;
    }

    private static final long SERIAL_VERSION = 2;
}  /*End BooleanValue*/
