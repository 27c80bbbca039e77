/*
 * Describes a map type by its key and value types. It reports code 0x21 as its priority and
 * renders as map<key, value>, with each side rendered by its own describe.
 */
package talvator.icetak;

/**
 * A map from keys of one type to values of another (protocol code 0x21).
 */
public final class MapDataType implements Describable {
    private final Describable keyType;
    private final Describable valueType;

    public MapDataType(Describable keyType, Describable valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }

    public Describable getKeyType() {
        return keyType;
    }

    public Describable getValueType() {
        return valueType;
    }

    @Override
    public int getPriority() {
        return 0x21;
    }

    @Override
    public String describe(boolean includeFrozen, boolean pretty) {
        // Both flags reach both sides: a key describing as "text" and a value describing as
        // "list<int>" give "map<text, list<int>>".
        return "map<" + keyType.describe(includeFrozen, pretty) + ", " + valueType.describe(includeFrozen, pretty) + ">";
    }
}
