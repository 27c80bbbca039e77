/*
 * Enum constants each carry a fixed numeric code, exposed as int or long through ConstantValue.
 * toString reads names from an EnumMap held by the nested NameTable, which Java builds when
 * NameTable is first used.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public enum LocaleCategory implements ConstantValue {
    /**
     * Declaration order differs from the codes (LC_CTYPE is declared first but has code 2), so
     * ordinal() is not the value.
     */
    LC_CTYPE(2), 
    LC_NUMERIC(4), 
    LC_TIME(5),
    LC_COLLATE(1),
    LC_MONETARY(3),
    LC_MESSAGES(6),
    LC_ALL(0x0),
    ;

    /**
     * Every value lies in 0..6, and isDefined is always true.
     */
    public static final long minValue = 0x0L;
    public static final long maxValue = 0x6L;

    private final long value;

    LocaleCategory(long value) {
        this.value = value;
    }

    @Override
    public final int intValue() {
        // The cast loses nothing because every code lies in 0..6.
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

    public final int asInt() {
        return (int) value;
    }

    static final class NameTable {

        public static final Map<LocaleCategory, String> names = buildNames();

        /**
         * Puts all seven constants, so every lookup in toString finds a name.
         */
        public static final Map<LocaleCategory, String> buildNames() {
            Map<LocaleCategory, String> m = new EnumMap<LocaleCategory, String>(LocaleCategory.class);
            m.put(LC_CTYPE, "LC_CTYPE");
            m.put(LC_NUMERIC, "LC_NUMERIC");
            m.put(LC_TIME, "LC_TIME");
            m.put(LC_COLLATE, "LC_COLLATE");
            m.put(LC_MONETARY, "LC_MONETARY");
            m.put(LC_MESSAGES, "LC_MESSAGES");
            m.put(LC_ALL, "LC_ALL");
            return m;
        }
    }

    @Override
    public final String toString() {
        // Never null, since the map holds an entry for every constant.
        return NameTable.names.get(this);
    }
}
