package talvator.icetak;

import com.kenai.jffi.c;
import com.kenai.jffi.k;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The class being generated for a native library: its writer, its name, and the final fields
 * that hold the objects its stubs use (call contexts, function addresses, converters), declared
 * the first time a stub asks for one.
 */
public final class StubContext {
    private final ClassWriter classWriter;
    private final String ownerName;
    private final Map<Object, FieldRef> fields = new IdentityHashMap<>();

    public StubContext(ClassWriter classWriter, String ownerName) {
        this.classWriter = classWriter;
        this.ownerName = ownerName;
    }

    public ClassWriter getClassWriter() {
        return classWriter;
    }

    /**
     * The internal name of the generated class.
     */
    public String getOwnerName() {
        return ownerName;
    }

    public String getFunctionFieldName(c callContext) {
        return field("callContext", callContext, c.class).name;
    }

    /**
     * The long field holding the function's address.
     */
    public String getAddressField(k function) {
        return field("functionAddress", function, long.class).name;
    }

    /**
     * The field holding a converter, typed by the converter's class.
     */
    public FieldRef resolveField(Object converter) {
        return field("converter", converter, converter.getClass());
    }

    /**
     * The field holding an object a stub passes on, typed Object.
     */
    public FieldRef resolveValue(Object value) {
        return field("value", value, Object.class);
    }

    private FieldRef field(String prefix, Object value, Class type) {
        FieldRef ref = fields.get(value);
        if (ref == null) {
            ref = new FieldRef(prefix + fields.size(), type);
            classWriter.visitField(Opcodes.ACC_PRIVATE | Opcodes.ACC_FINAL, ref.name,
                    Descriptors.descriptorOf(type), null, null).visitEnd();
            fields.put(value, ref);
        }
        return ref;
    }

    /**
     * A field of the generated class: its name and type.
     */
    public static final class FieldRef {
        final String name;
        final Class type;

        FieldRef(String name, Class type) {
            this.name = name;
            this.type = type;
        }
    }
}
