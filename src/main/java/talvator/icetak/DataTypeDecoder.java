/*
 * Maps a wire type description onto the driver's data types by recursion. Primitives and custom
 * classes end the recursion, while lists, sets, maps, user types and tuples decode each inner type
 * first and wrap the results. Any other spec throws IllegalArgumentException with its code.
 */
package talvator.icetak;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a data type read off the wire into the driver's data type.
 */
final class DataTypeDecoder {
    private DataTypeDecoder() {
    }

    static Describable fromSpec(TypeSpec spec, CodecContext context) {
        if (spec instanceof TypeSpec.Primitive) {
            return SqlTypes.primitive(spec.code, ((TypeSpec.Primitive) spec).name);
        }
        if (spec instanceof TypeSpec.CustomType) {
            return new CustomDataType(((TypeSpec.CustomType) spec).className);
        }
        if (spec instanceof TypeSpec.ListType) {
            return new ListDataType(fromSpec(((TypeSpec.ListType) spec).elementType, context));
        }
        if (spec instanceof TypeSpec.SetType) {
            return new SetDataType(fromSpec(((TypeSpec.SetType) spec).elementType, context));
        }
        if (spec instanceof TypeSpec.MapType) {
            TypeSpec.MapType map = (TypeSpec.MapType) spec;
            // The key type is decoded before the value type.
            return new MapDataType(fromSpec(map.keyType, context), fromSpec(map.valueType, context));
        }
        if (spec instanceof TypeSpec.UdtType) {
            TypeSpec.UdtType udt = (TypeSpec.UdtType) spec;
            List<Metadata> names = new ArrayList<>();
            List<Describable> types = new ArrayList<>();
            // Names and types are kept as parallel lists, filled in the map's iteration order, so
            // index i of each list describes the same field.
            for (Map.Entry<String, TypeSpec> field : udt.fields.entrySet()) {
                names.add(Metadata.of(field.getKey()));
                types.add(fromSpec(field.getValue(), context));
            }
            return new UdtDataType(Metadata.of(udt.keyspace), Metadata.of(udt.name), names, types);
        }
        if (spec instanceof TypeSpec.TupleType) {
            List<Describable> components = new ArrayList<>();
            // Components keep the spec's order, since a tuple's fields are known only by position.
            for (TypeSpec component : ((TypeSpec.TupleType) spec).componentTypes) {
                components.add(fromSpec(component, context));
            }
            return new TupleDataType(components);
        }
        throw new IllegalArgumentException("Unknown type code " + spec.code);
    }
}
