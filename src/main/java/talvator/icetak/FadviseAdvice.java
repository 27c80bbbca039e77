/*
 * Enum of the posix_fadvise advice values, each carrying its numeric code and exposing it through
 * ConstantValue. The declaration order differs from the codes. For example, POSIX_FADV_SEQUENTIAL
 * is second but has code 2, so callers need longValue or intValue rather than ordinal.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public enum FadviseAdvice implements ConstantValue {

    POSIX_FADV_NORMAL(0),
    POSIX_FADV_SEQUENTIAL(2),
    POSIX_FADV_RANDOM(1),
    POSIX_FADV_NOREUSE(5),
    POSIX_FADV_WILLNEED(3),
    POSIX_FADV_DONTNEED(4);

    /**
     * Constant copies of the codes held by POSIX_FADV_NORMAL and POSIX_FADV_NOREUSE.
     */
    public static final long NORMAL_VALUE = 0L;
    public static final long NOREUSE_VALUE = 5L;

    private final long adviceValue;

    FadviseAdvice(long adviceValue) {
        this.adviceValue = adviceValue;
    }

    @Override
    public final int intValue() {
        // Narrowing cast; every code here fits in an int, so nothing is lost.
        return (int) this.adviceValue;
    }

    @Override
    public final long longValue() {
        return this.adviceValue;
    }

    @Override
    public final boolean isDefined() {
        // Every constant reports itself as defined.
        return true;
    }

    public final int asInt() {
        return (int) adviceValue;
    }

    @Override
    public final String toString() {
        // Looks the name up in a nested holder, whose EnumMap is built on its first use.
        return AdviceNames.NAMES.get(this);
    }

    static final class AdviceNames {
        public static final Map<FadviseAdvice, String> NAMES = buildNames();

        public static final Map<FadviseAdvice, String> buildNames() {
            Map<FadviseAdvice, String> map = new EnumMap<>(FadviseAdvice.class);
            map.put(POSIX_FADV_NORMAL, "POSIX_FADV_NORMAL");
            map.put(POSIX_FADV_SEQUENTIAL, "POSIX_FADV_SEQUENTIAL");
            map.put(POSIX_FADV_RANDOM, "POSIX_FADV_RANDOM");
            map.put(POSIX_FADV_NOREUSE, "POSIX_FADV_NOREUSE");
            map.put(POSIX_FADV_WILLNEED, "POSIX_FADV_WILLNEED");
            map.put(POSIX_FADV_DONTNEED, "POSIX_FADV_DONTNEED");
            return map;
        }
    }
}
