/*
 * Names the three modes of a socket shutdown's how argument, with codes 0, 1 and 2. The codes are
 * stored explicitly rather than taken from ordinal, so reordering the constants would change
 * ordinals but not intValue or longValue. toString reads the constant name from a lazily built
 * table.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public enum ShutdownHow implements ConstantValue
{
    /**
     * SHUT_RD and SHUT_RDWR read their codes from the inlined constants below, while SHUT_WR uses
     * the literal 1.
     */
    SHUT_RD(ShutdownHow.SHUT_RD_CODE),
    SHUT_WR(1L),
    SHUT_RDWR(ShutdownHow.SHUT_RDWR_CODE),
    ;

    public static final long SHUT_RD_CODE = 0L;
    public static final long SHUT_RDWR_CODE = 2L;
    private final long code;

    private ShutdownHow(long code)
    {
        this.code = code;
    }

    @Override
    public final int intValue() {
        // Codes 0 to 2 fit an int unchanged.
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
        return true;
    }

    public final int getCode() {
        return (int)code;
    }

    @Override
    public final String toString()
    {
        // For example SHUT_RDWR gives "SHUT_RDWR".
        return NameTable.names.get(this);
    }

    static final class NameTable
    {
        public static final Map<ShutdownHow, String> names;

        public static final Map<ShutdownHow, String> buildNames() {
            Map<ShutdownHow, String> map = new EnumMap(ShutdownHow.class);
            map.put(ShutdownHow.SHUT_RD, "SHUT_RD");
            map.put(ShutdownHow.SHUT_WR, "SHUT_WR");
            map.put(ShutdownHow.SHUT_RDWR, "SHUT_RDWR");
            return map;
        }

        static
        {
            names = buildNames();
        }
    }
}
