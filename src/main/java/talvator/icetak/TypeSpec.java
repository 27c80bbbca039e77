/*
 * Reads and writes protocol data type descriptions as a tree of TypeSpec nodes. decode reads a
 * count as the type code and returns the shared primitive node for a known primitive code. For any
 * other code it builds a node, recursing for every nested type. encode walks the tree back out in
 * the same order: each subclass writes its code through the base encode, then its own parts. Both
 * sides read and write the buffer sequentially, so the order of parts in decode and encode must
 * stay identical.
 */
package talvator.icetak;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.tinkerpop.gremlin.structure.io.Buffer;

/**
 * A data type as the protocol writes it: its code (a count), then what the code needs (a custom
 * type's class name; a collection's element types; a UDT's keyspace, name and fields; a tuple's
 * component types).
 */
public abstract class TypeSpec {
    /** The types that are their code alone, by code. */
    public static final Map<Integer, TypeSpec> PRIMITIVES;

    static {
        Map<Integer, TypeSpec> primitives = new HashMap<>();
        // The array index is the type code, so entry 9 is int and entry 13 is varchar. The null
        // slots, codes 0 and 10, get no primitive: 0 falls through to the custom case in decode,
        // and 10 is rejected as unknown.
        String[] names = {null, "ascii", "bigint", "blob", "boolean", "counter", "decimal", "double", "float", "int",
                null, "timestamp", "uuid", "varchar", "varint", "timeuuid", "inet", "date", "time", "smallint", "tinyint",
                "duration"};
        for (int code = 0; code < names.length; code++) {
            if (names[code] != null) {
                primitives.put(code, new Primitive(code, names[code]));
            }
        }
        // decode hands out these same instances, and the map cannot be changed.
        PRIMITIVES = Collections.unmodifiableMap(primitives);
    }

    public final int code;

    protected TypeSpec(int code) {
        this.code = code;
    }

    public static TypeSpec decode(Buffer bb, Serializer<Buffer> s, int protocolVersion) {
        int code = s.readCount(bb);
        TypeSpec primitive = PRIMITIVES.get(code);
        if (primitive != null) {
            return primitive;
        }
        switch (code) {
            case 0x00:
                return new CustomType(s.readString(bb));
            case 0x20:
                return new ListType(decode(bb, s, protocolVersion));
            case 0x21:
                // The key is read before the value because the value's bytes follow the key's
                // whole nested encoding. For example, list<map<int, varchar>> arrives as the
                // counts 0x20, 0x21, 9, 13.
                TypeSpec key = decode(bb, s, protocolVersion);
                return new MapType(key, decode(bb, s, protocolVersion));
            case 0x22:
                return new SetType(decode(bb, s, protocolVersion));
            case 0x30:
                String keyspace = s.readString(bb);
                String name = s.readString(bb);
                int fieldCount = s.readCount(bb);
                // LinkedHashMap keeps fields in wire order, so encode writes them back in that
                // order. A repeated field name keeps its first position but takes the later type,
                // and encode then writes one field fewer.
                Map<String, TypeSpec> fields = new LinkedHashMap<>();
                for (int i = 0; i < fieldCount; i++) {
                    String field = s.readString(bb);
                    fields.put(field, decode(bb, s, protocolVersion));
                }
                return new UdtType(keyspace, name, fields);
            case 0x31:
                int componentCount = s.readCount(bb);
                List<TypeSpec> components = new ArrayList<>(componentCount);
                for (int i = 0; i < componentCount; i++) {
                    components.add(decode(bb, s, protocolVersion));
                }
                return new TupleType(components);
            default:
                // Any code outside the primitive table and the six compound cases, such as 10,
                // ends decoding with IllegalArgumentException.
                throw new IllegalArgumentException("Unknown type code " + code);
        }
    }

    /**
     * Writes the code alone, which is the whole form of a Primitive; subclasses call this first
     * and then append their own parts.
     */
    public void encode(Buffer bb, Serializer<Buffer> s, int protocolVersion) {
        s.writeCount(code, bb);
    }

    public static final class Primitive extends TypeSpec {
        public final String name;

        Primitive(int code, String name) {
            super(code);
            this.name = name;
        }
    }

    public static final class CustomType extends TypeSpec {
        public final String className;

        public CustomType(String className) {
            super(0x00);
            this.className = className;
        }

        @Override
        public void encode(Buffer bb, Serializer<Buffer> s, int protocolVersion) {
            super.encode(bb, s, protocolVersion);
            s.writeString(className, bb);
        }
    }

    /** A collection of one element type: its code, then the element type. */
    public abstract static class CollectionType extends TypeSpec {
        public final TypeSpec elementType;

        CollectionType(int code, TypeSpec elementType) {
            super(code);
            this.elementType = elementType;
        }

        @Override
        public void encode(Buffer bb, Serializer<Buffer> s, int protocolVersion) {
            super.encode(bb, s, protocolVersion);
            elementType.encode(bb, s, protocolVersion);
        }
    }

    public static final class ListType extends CollectionType {
        public ListType(TypeSpec elementType) {
            super(0x20, elementType);
        }
    }

    /**
     * Not a CollectionType, because it carries two nested types; it writes the key and then the
     * value, mirroring decode.
     */
    public static final class MapType extends TypeSpec {
        public final TypeSpec keyType;
        public final TypeSpec valueType;

        public MapType(TypeSpec keyType, TypeSpec valueType) {
            super(0x21);
            this.keyType = keyType;
            this.valueType = valueType;
        }

        @Override
        public void encode(Buffer bb, Serializer<Buffer> s, int protocolVersion) {
            super.encode(bb, s, protocolVersion);
            keyType.encode(bb, s, protocolVersion);
            valueType.encode(bb, s, protocolVersion);
        }
    }

    public static final class SetType extends CollectionType {
        public SetType(TypeSpec elementType) {
            super(0x22, elementType);
        }
    }

    public static final class UdtType extends TypeSpec {
        public final String keyspace;
        public final String name;
        public final Map<String, TypeSpec> fields;

        public UdtType(String keyspace, String name, Map<String, TypeSpec> fields) {
            super(0x30);
            this.keyspace = keyspace;
            this.name = name;
            this.fields = fields;
        }

        @Override
        public void encode(Buffer bb, Serializer<Buffer> s, int protocolVersion) {
            super.encode(bb, s, protocolVersion);
            s.writeString(keyspace, bb);
            s.writeString(name, bb);
            // The field count goes before the pairs so that decode knows how many name-and-type
            // pairs to read.
            s.writeCount(fields.size(), bb);
            for (Map.Entry<String, TypeSpec> field : fields.entrySet()) {
                s.writeString(field.getKey(), bb);
                field.getValue().encode(bb, s, protocolVersion);
            }
        }
    }

    public static final class TupleType extends TypeSpec {
        public final List<TypeSpec> componentTypes;

        public TupleType(List<TypeSpec> componentTypes) {
            super(0x31);
            this.componentTypes = componentTypes;
        }

        @Override
        public void encode(Buffer bb, Serializer<Buffer> s, int protocolVersion) {
            super.encode(bb, s, protocolVersion);
            // The component count comes first, because decode reads it to size the component list.
            s.writeCount(componentTypes.size(), bb);
            for (TypeSpec component : componentTypes) {
                component.encode(bb, s, protocolVersion);
            }
        }
    }
}
