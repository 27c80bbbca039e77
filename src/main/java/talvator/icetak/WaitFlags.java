/*
 * Enumerates option flags for wait calls, each carrying a fixed long bit value exposed through the
 * ConstantValue methods. Each constant's printed name comes from a lookup map keyed by constant
 * rather than by value.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

/**
 * Option flags for the wait family of calls.
 */
public enum WaitFlags implements ConstantValue
{
    WNOHANG		(1L),		// bit(0)
    /**
     * WUNTRACED and WSTOPPED are distinct constants with the same value 0x02, so a lookup by
     * number cannot tell them apart.
     */
    WUNTRACED	(0x02L),				// bit(1)	WUNTRACED and WSTOPPED share a value
    WSTOPPED	(0x02L),				// bit(1)	same value as WUNTRACED
    
    WEXITED		(0x04L),			// bit(2)
    WCONTINUED	(0x08L),				// bit(3)
    WNOWAIT		(0x01000000L);	// bit(24)

    //------------------------------------------------------------
    
    public static final long MIN_VALUE = 1L;
    /**
     * MIN_VALUE equals WNOHANG's 1 and MAX_VALUE equals WNOWAIT's 0x01000000, the lowest and
     * highest values in the set.
     */
    public static final long MAX_VALUE = 16777216L;
    
    //------------------------------------------------------------
    
    private final long val;
    
    //------------------------------------------------------------
    
    WaitFlags(final long val)
    {
        this.val = val;
    }

    @Override
    public final int		intValue()	{ return (int) this.val; }
    @Override public final long longValue() { return this.val; }
    @Override
    public final boolean isDefined() { return true; }

    public final int toInt() { return (int) this.val; }

    
    @Override
    public final String toString()
    {
        return Names.NAMES.get(this);
    }
    
    static final class Names
    {
        /**
         * This map is built when Names is first used, on the first toString call. Because the
         * EnumMap is keyed by constant, WUNTRACED and WSTOPPED keep their own names despite
         * sharing a value.
         */
        public static final Map<WaitFlags, String> NAMES = buildNames();
        
        public static final Map<WaitFlags, String> buildNames()
        {
            final Map<WaitFlags, String> m = new EnumMap<WaitFlags, String>(WaitFlags.class);
            
            m.put(WNOHANG, "WNOHANG");
            m.put(WUNTRACED, "WUNTRACED");
            m.put(WSTOPPED, "WSTOPPED");
            m.put(WEXITED, "WEXITED");
            m.put(WCONTINUED, "WCONTINUED");
            m.put(WNOWAIT, "WNOWAIT");
            
            return m;
        }
    }
}
