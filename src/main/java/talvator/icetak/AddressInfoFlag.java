package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

/**
 * Each value is a single bit, so flags combine with | and are tested with &.
 */
public enum AddressInfoFlag implements ConstantValue {
    /**
     * Socket address is intended for bind()
     */
    AI_PASSIVE(1L),
    /**
     * Request for canonical name
     */
    AI_CANONNAME(2L),
    /**
     * Return numeric host address as name
     */
    AI_NUMERICHOST(4L),
    /**
     * Inhibit service name resolution
     */
    AI_NUMERICSERV(1024L),
    /**
     * IPv6 and IPv4-mapped (with AI_V4MAPPED)
     */
    AI_ALL(16L),
    /**
     * Only if any address is assigned
     */
    AI_ADDRCONFIG(32L),
    /**
     * Accept IPv4-mapped if no IPv6 found
     */
    AI_V4MAPPED(8L),;

    AddressInfoFlag(long value) {
        this.value = value;
    }

    private final long value;

    /**
     * Lowest flag value
     */
    public static final long PASSIVE = 1L;
    /**
     * Highest flag value
     */
    public static final long NUMERICSERV = 1024L;

    @Override
    public final int intValue() {
        // The cast to int loses nothing, because the largest flag is 1024.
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
        // This returns null for any constant missing from Names, so every new constant needs an
        // entry there.
        return Names.NAMES.get(this);
    }

    static final class Names {

        public static final Map<AddressInfoFlag, String> NAMES = buildNames();

        /**
         * The nested holder builds this map on first use, after all constants are initialized.
         */
        public static final Map<AddressInfoFlag, String> buildNames() {
            Map<AddressInfoFlag, String> names = new EnumMap<>(AddressInfoFlag.class);
            names.put(AI_PASSIVE, "AI_PASSIVE");
            names.put(AI_CANONNAME, "AI_CANONNAME");
            names.put(AI_NUMERICHOST, "AI_NUMERICHOST");
            names.put(AI_NUMERICSERV, "AI_NUMERICSERV");
            names.put(AI_ALL, "AI_ALL");
            names.put(AI_ADDRCONFIG, "AI_ADDRCONFIG");
            names.put(AI_V4MAPPED, "AI_V4MAPPED");
            return names;
        }
    }
}
