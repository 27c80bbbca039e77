/*
 * Models the getaddrinfo error names as constants, each holding a fixed negative code. The int and
 * long views expose that code, and toString returns the constant's own name through a lazily built
 * name table.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public enum AddrInfoError implements ConstantValue
{
    EAI_ADDRFAMILY(-9L),
    EAI_AGAIN(-3L),
    /**
     * Qualified compile-time constants are inlined, so these two constants may use codes declared
     * further down without reading an uninitialized field.
     */
    EAI_BADFLAGS(AddrInfoError.EAI_BADFLAGS_CODE),
    EAI_FAIL(-4L),
    EAI_FAMILY(-6L),
    EAI_MEMORY(-10L),
    EAI_NODATA(-5L),
    EAI_NONAME(-2L),
    EAI_OVERFLOW(AddrInfoError.EAI_OVERFLOW_CODE),
    EAI_SERVICE(-8L),
    EAI_SOCKTYPE(-7L),
    EAI_SYSTEM(-11L),
    ;

    public static final long EAI_OVERFLOW_CODE = -12L;
    public static final long EAI_BADFLAGS_CODE = -1L;
    private final long code;

    private AddrInfoError(long code)
    {
        this.code = code;
    }

    @Override
    public final int intValue() {
        return (int)code;
    }

    @Override
    public final long longValue()
    {
        return code;
    }

    @Override
    public final boolean isDefined()
    {
        // Every constant carries a real code, so this is unconditionally true.
        return true;
    }

    public final int getCode() {
        return (int)code;
    }

    @Override
    public final String toString()
    {
        // Looks the constant up in NameTable, for example EAI_AGAIN gives "EAI_AGAIN". The table
        // is built the first time toString is called.
        return NameTable.names.get(this);
    }

    /**
     * A holder class, so the name map is built only when NameTable is first touched, after all
     * enum constants exist.
     */
    static final class NameTable
    {
        public static final Map<AddrInfoError, String> names;
        public static final Map<AddrInfoError, String> buildNames() {
            Map<AddrInfoError, String> map = new EnumMap(AddrInfoError.class);
            map.put(AddrInfoError.EAI_ADDRFAMILY, "EAI_ADDRFAMILY");
            map.put(AddrInfoError.EAI_AGAIN, "EAI_AGAIN");
            map.put(AddrInfoError.EAI_BADFLAGS, "EAI_BADFLAGS");
            map.put(AddrInfoError.EAI_FAIL, "EAI_FAIL");
            map.put(AddrInfoError.EAI_FAMILY, "EAI_FAMILY");
            map.put(AddrInfoError.EAI_MEMORY, "EAI_MEMORY");
            map.put(AddrInfoError.EAI_NODATA, "EAI_NODATA");
            map.put(AddrInfoError.EAI_NONAME, "EAI_NONAME");
            map.put(AddrInfoError.EAI_OVERFLOW, "EAI_OVERFLOW");
            map.put(AddrInfoError.EAI_SERVICE, "EAI_SERVICE");
            map.put(AddrInfoError.EAI_SOCKTYPE, "EAI_SOCKTYPE");
            map.put(AddrInfoError.EAI_SYSTEM, "EAI_SYSTEM");
            return map;
        }
        static {
            names = buildNames();
        }
    }
}
