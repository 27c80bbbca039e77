/*
 * Maps POSIX fadvise advice names to their numeric values, exposed as int or long through
 * ConstantValue; toString returns each constant's name from an EnumMap built once in a nested
 * holder class.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

/**
 * A set of file access pattern advice to be used for POSIX fadvise().
 */
public enum FadvAdvice implements ConstantValue {
  /**
   * Constants are not declared in numeric order, so ordinal() differs from the advice value; for
   * example POSIX_FADV_SEQUENTIAL has ordinal 1 but value 2.
   */
  POSIX_FADV_NORMAL(0),
  POSIX_FADV_SEQUENTIAL(2),
  POSIX_FADV_RANDOM(1),
  POSIX_FADV_NOREUSE(5),
  POSIX_FADV_WILLNEED(3),
  POSIX_FADV_DONTNEED(4);

  /**
   * The lowest advice value.
   */
  public static final long DEFAULT_ADVICE = 0;

  /**
   * The highest advice value.
   */
  public static final long MAX_ADVICE = 5;

  private final long advice;

  FadvAdvice(long advice) {
    this.advice = advice;
  }

  @Override
  public final int intValue() {
    return (int) advice;
  }

  @Override
  public final long longValue() {
    return advice;
  }

  @Override
  public final boolean isDefined() {
    return true;
  }

  public final int getValueAsInt() {
    return (int) advice;
  }

  @Override
  public final String toString() {
    return AdviceNames.namesByAdvice.get(this);
  }

  /**
   * Kept in a nested class so the map is built on first use, after every constant has been
   * created.
   */
  static final class AdviceNames {
    public static final Map<FadvAdvice, String> namesByAdvice = buildNames();

    public static final Map<FadvAdvice, String> buildNames() {
      Map<FadvAdvice, String> names = new EnumMap<>(FadvAdvice.class);
      names.put(FadvAdvice.POSIX_FADV_NORMAL, "POSIX_FADV_NORMAL");
      names.put(FadvAdvice.POSIX_FADV_SEQUENTIAL, "POSIX_FADV_SEQUENTIAL");
      names.put(FadvAdvice.POSIX_FADV_RANDOM, "POSIX_FADV_RANDOM");
      names.put(FadvAdvice.POSIX_FADV_NOREUSE, "POSIX_FADV_NOREUSE");
      names.put(FadvAdvice.POSIX_FADV_WILLNEED, "POSIX_FADV_WILLNEED");
      names.put(FadvAdvice.POSIX_FADV_DONTNEED, "POSIX_FADV_DONTNEED");
      return names;
    }
  }
}
