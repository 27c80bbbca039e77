/*
 * Lists network interface flags with their bit values, each a distinct power of two so several can
 * be OR-ed into one mask, and exposes each value as int or long through ConstantValue. toString
 * takes its text from a map held in a nested class instead of from name(). isDefined is true for
 * every constant.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public enum InterfaceFlag implements ConstantValue {
    /**
     * Constants are declared alphabetically, not by value, so ordinal() does not follow bit
     * position; compare flags by their value.
     */
    IFF_ALLMULTI(512L),
    IFF_AUTOMEDIA(16384L),
    IFF_BROADCAST(2L),
    IFF_DEBUG(4L),
    IFF_DYNAMIC(32768L),
    IFF_LOOPBACK(8L),
    IFF_MASTER(1024L),
    IFF_MULTICAST(4096L),
    IFF_NOARP(128L),
    IFF_NOTRAILERS(32L),
    IFF_POINTOPOINT(16L),
    IFF_PORTSEL(8192L),
    IFF_PROMISC(256L),
    IFF_RUNNING(64L),
    IFF_SLAVE(2048L),
    IFF_UP(1L),;

    InterfaceFlag(long value) {
        this.value = value;
    }

    private final long value;

    /**
     * Lowest flag value
     */
    public static final long MIN_VALUE = 1L;
    /**
     * Highest flag value
     */
    public static final long MAX_VALUE = 32768L;

    @Override
    public final int intValue() {
        // Every value fits in 16 bits, so narrowing to int loses nothing.
        return (int) value;
    }

    @Override
    public final long longValue() {
        return value;
    }

    @Override
    public final boolean isDefined() {
        return true;
    }

    public final int toInt() {
        return (int) value;
    }

    @Override
    public final String toString() {
        return Names.NAMES.get(this);
    }

    static final class Names {

        /**
         * Kept in a nested class so the map is built when Names is first used, after every
         * constant already exists.
         */
        public static final Map<InterfaceFlag, String> NAMES = buildNames();

        public static final Map<InterfaceFlag, String> buildNames() {
            // EnumMap stores one slot per constant, indexed by ordinal.
            Map<InterfaceFlag, String> names = new EnumMap<>(InterfaceFlag.class);
            names.put(IFF_ALLMULTI, "IFF_ALLMULTI");
            names.put(IFF_AUTOMEDIA, "IFF_AUTOMEDIA");
            names.put(IFF_BROADCAST, "IFF_BROADCAST");
            names.put(IFF_DEBUG, "IFF_DEBUG");
            names.put(IFF_DYNAMIC, "IFF_DYNAMIC");
            names.put(IFF_LOOPBACK, "IFF_LOOPBACK");
            names.put(IFF_MASTER, "IFF_MASTER");
            names.put(IFF_MULTICAST, "IFF_MULTICAST");
            names.put(IFF_NOARP, "IFF_NOARP");
            names.put(IFF_NOTRAILERS, "IFF_NOTRAILERS");
            names.put(IFF_POINTOPOINT, "IFF_POINTOPOINT");
            names.put(IFF_PORTSEL, "IFF_PORTSEL");
            names.put(IFF_PROMISC, "IFF_PROMISC");
            names.put(IFF_RUNNING, "IFF_RUNNING");
            names.put(IFF_SLAVE, "IFF_SLAVE");
            names.put(IFF_UP, "IFF_UP");
            return names;
        }
    }
}
