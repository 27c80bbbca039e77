/*
 * Enumerates one native constant whose value is 46 and exposes it as a long or an int. Its
 * printable name comes from a lookup table that is built once, when the nested Names class loads.
 * toString reads that table rather than the enum's built-in name.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public enum AddressStringLength
  implements ConstantValue
{
  INET6_ADDRSTRLEN(46L);
  
  public static final long INET6_ADDRSTRLEN_VALUE = 46L;
  public static final long IS_VALID_FLAG = 46L;
  private final long value;
  
  private AddressStringLength(long paramLong)
  {
    this.value = paramLong;
  }
  
  public final int asInt()
  {
    return (int)this.value;
  }
  
  @Override
  public final boolean isDefined()
  {
    return true;
  }
  
  @Override
  public final long longValue()
  {
    return this.value;
  }
  
  public final int intValue()
  {
    return (int)this.value;
  }
  
  @Override
  public final String toString()
  {
    // The NAMES map has an entry for the only constant, so this returns that string and not null.
    return Names.NAMES.get(this);
  }
  
  static final class Names
  {
    public static final Map<AddressStringLength, String> NAMES = buildNames();
    
    public static final Map<AddressStringLength, String> buildNames()
    {
      EnumMap localEnumMap = new EnumMap(AddressStringLength.class);
      localEnumMap.put(AddressStringLength.INET6_ADDRSTRLEN, "INET6_ADDRSTRLEN");
      return localEnumMap;
    }
  }
}
