package talvator.icetak;

import java.util.ArrayList;
import java.util.List;

/**
 * The native types of the platform this JVM runs on, in NativeDataType order.
 */
public final class TypeCatalogs {
    private TypeCatalogs() {
    }

    /**
     * Each type is aligned to its size; a C long and an address take the JVM's address size (8 on
     * a 64-bit JVM, 4 otherwise); a struct has no fixed size (0, aligned to 1).
     */
    public static List<TypeCatalog.Entry> defaultEntries() {
        int word = "64".equals(System.getProperty("sun.arch.data.model", "64")) ? 8 : 4;
        List<TypeCatalog.Entry> entries = new ArrayList<>();
        for (NativeDataType type : NativeDataType.values()) {
            int size = sizeOf(type, word);
            entries.add(new TypeCatalog.Entry(type, size, Math.max(size, 1)));
        }
        return entries;
    }

    private static int sizeOf(NativeDataType type, int word) {
        switch (type) {
            case SCHAR:
            case UCHAR:
                return 1;
            case SSHORT:
            case USHORT:
                return 2;
            case SINT:
            case UINT:
            case FLOAT:
                return 4;
            case SLONGLONG:
            case ULONGLONG:
            case DOUBLE:
                return 8;
            case SLONG:
            case ULONG:
            case ADDRESS:
                return word;
            default:
                return 0;
        }
    }
}
