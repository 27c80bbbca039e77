/*
 * Wraps a single socket option constant, LOCAL_PEERCRED, with code 1. It exposes that code as int
 * and long and names itself through a lazily built table. PEERCRED_LEVEL and PEERCRED_OPTION are
 * separate public constants, also 1.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public enum PeerCredOption implements ConstantValue
{
    /**
     * Uses the literal 1 rather than either public constant, so changing those constants does not
     * change this code.
     */
    LOCAL_PEERCRED(1L),
    ;

    public static final long PEERCRED_LEVEL = 1L;
    public static final long PEERCRED_OPTION = 1L;
    private final long code;

    private PeerCredOption(long code)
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
        // The one constant is always defined.
        return true;
    }

    public final int getCode() {
        return (int)code;
    }

    @Override
    public final String toString()
    {
        // Returns "LOCAL_PEERCRED" from the name table.
        return NameTable.names.get(this);
    }

    /**
     * Holder class, built on the first toString call.
     */
    static final class NameTable
    {
        public static final Map<PeerCredOption, String> names;
        public static final Map<PeerCredOption, String> buildNames() {
            Map<PeerCredOption, String> map = new EnumMap(PeerCredOption.class);
            map.put(PeerCredOption.LOCAL_PEERCRED, "LOCAL_PEERCRED");
            return map;
        }
        static {
            names = buildNames();
        }
    }
}
