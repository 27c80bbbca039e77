package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

/**
 * Each constant carries one flag bit. WUNTRACED and WSTOPPED share the value 2, so only the
 * constant itself, not the number, tells them apart.
 */
public enum WaitOption implements ConstantValue {
    WNOHANG(1L),
    WUNTRACED(2L),
    WSTOPPED(2L),
    WEXITED(16L),
    WCONTINUED(4L),
    WNOWAIT(8L);

    public static final long WNOHANG_BIT = 1L;
    public static final long WEXITED_BIT = 16L;

    private final long value;

    private WaitOption(long value) {
        this.value = value;
    }

    @Override
    public final int intValue() {
        // All values are at most 16, so narrowing to int loses nothing.
        return (int) value;
    }

    @Override
    public final long longValue() {
        return value;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    public final int asInt() {
        return (int) value;
    }

    @Override
    public final String toString() {
        // Names come from an EnumMap keyed by constant, so the two constants with value 2 still
        // print differently.
        return NameMap.NAMES.get(this);
    }

    static final class NameMap {
        public static final Map<WaitOption,String> NAMES = buildNames();

        public static final Map<WaitOption,String> buildNames() {
            var names = new EnumMap<WaitOption,String>(WaitOption.class);
            names.put(WNOHANG, "WNOHANG");
            names.put(WUNTRACED, "WUNTRACED");
            names.put(WSTOPPED, "WSTOPPED");
            names.put(WEXITED, "WEXITED");
            names.put(WCONTINUED, "WCONTINUED");
            names.put(WNOWAIT, "WNOWAIT");

            return names;
        }
    }
}
