/*
 * Lists wait option flags, each holding a bit value that is exposed as both int and long through
 * ConstantValue. isDefined returns true for every constant. WSTOPPED takes WUNTRACED's value of 2,
 * so the two cannot be told apart by value, yet toString still gives each its own name from the
 * map in Names. MIN_VALUE and MAX_VALUE match the smallest and largest values, 1 and 16.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public enum WaitOption
implements ConstantValue
{
  WNOHANG(0x00000001),
  WUNTRACED(0x00000002),
  /**
   * Same value as WUNTRACED.
   */
  WSTOPPED(WUNTRACED.longValue()),
  WEXITED(0x00000010),
  WCONTINUED(0x00000004),
  WNOWAIT(0x00000008),
  ;

  public static final long MIN_VALUE = 1L;
  public static final long MAX_VALUE = 16L;
  public static final long WNOHANG_BIT = 1L;
  public static final long WEXITED_BIT = 16L;

  private final long value;

  WaitOption(final long value)
  {
    this.value = value;
  }

  @Override
  public final int intValue()
  {
    // The narrowing cast loses nothing, since every value is at most 16.
    return (int) this.value;
  }

  @Override
  public final long longValue()
  {
    return this.value;
  }

  @Override
  public final boolean isDefined()
  {
    return true;
  }

  public final int toInt()
  {
    return (int) this.value;
  }

  @Override
  public final String toString()
  {
    // The lookup is keyed by constant, not by value, so WSTOPPED prints its own name.
    return Names.NAMES.get(this);
  }

  static final class Names
  {
    public static final Map<WaitOption, String> NAMES;

    public static final Map<WaitOption, String> createNames()
    {
      final Map<WaitOption, String> names = new EnumMap<>(WaitOption.class);
      names.put(WNOHANG, "WNOHANG");
      names.put(WUNTRACED, "WUNTRACED");
      names.put(WSTOPPED, "WSTOPPED");
      names.put(WEXITED, "WEXITED");
      names.put(WCONTINUED, "WCONTINUED");
      names.put(WNOWAIT, "WNOWAIT");
      return names;
    }

    static
    {
      NAMES = createNames();
    }
  }
}
