/*
 * Defines seven address-lookup option flags, each carrying a fixed bit value that callers read as
 * an int or long through ConstantValue. toString finds each constant's name in an EnumMap held by
 * a nested class.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

/** The flags field is a bit mask describing options applied when constructing the result.  */
public enum AddrInfoFlag implements ConstantValue
{

    /**
     * Each value is a distinct single bit, so flags combine by OR; AI_PASSIVE with AI_CANONNAME
     * gives 0x0003.
     */
    AI_PASSIVE(0x0001),
    AI_CANONNAME(0x0002),
    AI_NUMERICHOST(0x0004),
    AI_NUMERICSERV(0x0008),
    AI_ALL(0x00000100),
    AI_ADDRCONFIG(0x00000400),
    AI_V4MAPPED(0x00000800);

    /** Smallest flag value. */
    public static final long	PASSIVE_VALUE   = 0x0001;

    /** Largest flag value. */
    public static final long	V4MAPPED_VALUE  = 0x00000800;

    private final long flagValue;

    private AddrInfoFlag(long flagValue)
    {
        this.flagValue = flagValue;
    }

    /**
     * Narrowing to int loses nothing, since the largest value, 0x0800, fits easily.
     */
    @Override
    public final int intValue() { return (int)flagValue; }
    @Override
    public final long longValue() { return flagValue; }
    @Override
    public final boolean isDefined() { return true; }

    public final int getFlagBits() { return (int)flagValue; }

    @Override
    public final String toString() { return FlagNames.NAMES.get(this); }

    static final class FlagNames
    {
        /**
         * Held in a nested class, this map is built on the first toString call, after all seven
         * constants exist.
         */
        public static final Map<AddrInfoFlag,String> NAMES = buildNames();

        public static final Map<AddrInfoFlag,String> buildNames()
        {
            final Map<AddrInfoFlag,String> map = new EnumMap<>(AddrInfoFlag.class);
            map.put(AI_PASSIVE,"AI_PASSIVE");
            map.put(AI_CANONNAME,"AI_CANONNAME");
            map.put(AI_NUMERICHOST,"AI_NUMERICHOST");
            map.put(AI_NUMERICSERV,"AI_NUMERICSERV");
            map.put(AI_ALL,"AI_ALL");
            map.put(AI_ADDRCONFIG,"AI_ADDRCONFIG");
            map.put(AI_V4MAPPED,"AI_V4MAPPED");
            return map;
        }
    }
}
