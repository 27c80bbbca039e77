package talvator.icetak;

import android.system.OsConstants;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.Map;

/**
 * Resolves the constants of an enum by their names against the platform's own values
 * (android.system.OsConstants). A constant the platform doesn't define has no value.
 */
public final class ConstantResolver<E extends Enum<E>> {

    private final Class<E> type;
    private final Map<E, Long> values;

    private ConstantResolver(Class<E> type) {
        this.type = type;
        this.values = new EnumMap<>(type);
        for (E constant : type.getEnumConstants()) {
            try {
                Field field = OsConstants.class.getField(constant.name());
                values.put(constant, ((Number) field.get(null)).longValue());
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // not defined on this platform
            }
        }
    }

    public static <E extends Enum<E>> ConstantResolver<E> create(Class<E> type) {
        return new ConstantResolver<>(type);
    }

    public boolean isDefined(E constant) {
        return values.containsKey(constant);
    }

    /** The platform's value of the constant; -1 where it has none. */
    public long longValue(E constant) {
        Long value = values.get(constant);
        return value != null ? value : -1L;
    }

    public String nameOf(E constant) {
        return constant.name();
    }

    /** The constant with this value; where none has it, the enum's last constant (its unknown one). */
    public E fromValue(long value) {
        for (Map.Entry<E, Long> e : values.entrySet()) {
            if (e.getValue() == value) {
                return e.getKey();
            }
        }
        E[] all = type.getEnumConstants();
        return all[all.length - 1];
    }
}
