package talvator.icetak;

import java.util.List;

/**
 * A user-defined type of a keyspace: named fields of given types (protocol code 0x30). Field i
 * has name i and type i.
 */
public final class UdtDataType implements Describable {
    private final Metadata keyspace;
    private final Metadata name;
    private final List<Metadata> fieldNames;
    private final List<Describable> fieldTypes;

    public UdtDataType(Metadata keyspace, Metadata name, List<Metadata> fieldNames, List<Describable> fieldTypes) {
        if (fieldNames.size() != fieldTypes.size()) {
            throw new IllegalArgumentException("Field names and types differ in number: " + fieldNames.size() + " and " + fieldTypes.size());
        }
        this.keyspace = keyspace;
        this.name = name;
        this.fieldNames = fieldNames;
        this.fieldTypes = fieldTypes;
    }

    /**
     * The keyspace, or null for a type not yet attached to one.
     */
    public Metadata getKeyspace() {
        return keyspace;
    }

    public Metadata getName() {
        return name;
    }

    public List<Metadata> getFieldNames() {
        return fieldNames;
    }

    public List<Describable> getFieldTypes() {
        return fieldTypes;
    }

    @Override
    public int getPriority() {
        return 0x30;
    }

    @Override
    public String describe(boolean includeFrozen, boolean pretty) {
        String qualified = (keyspace == null ? "" : keyspace.asString() + ".") + name.asString();
        return includeFrozen ? "frozen<" + qualified + ">" : qualified;
    }
}
