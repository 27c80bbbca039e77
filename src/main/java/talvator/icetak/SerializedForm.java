package talvator.icetak;

import java.io.Serializable;

/**
 * What a config value is written as when serialized: its type and its plain value.
 */
final class SerializedForm implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ValueType valueType;
    private final Object rawValue;

    SerializedForm(AbstractValue value) {
        this.valueType = value.valueType();
        this.rawValue = value.getRawValue();
    }
}
