/*
 * Defines four access-mode constants, each holding a long value that is exposed through the
 * ConstantValue methods. toString looks each constant's name up in a map kept by a nested class.
 * Two plain long constants name masks outside the enum, and because the nonzero values are
 * distinct bits, callers can OR them into one mask.
 */
package talvator.icetak;

import java.util.EnumMap;
import java.util.Map;

public enum AccessMode implements ConstantValue
{
    //==================================================================================================================
    // Enum Fields Definition

    F_OK(0),
    /**
     * X_OK, W_OK and R_OK take bits 1, 2 and 4, so any mix stays unambiguous: W_OK | R_OK gives 6,
     * and F_OK is 0 and adds no bit.
     */
    X_OK(1),
    W_OK(2),
    R_OK(4);

    //==================================================================================================================
    // Static Field Definition

    public static final long NONE       = 0;
    public static final long READ_ONLY  = 4;

    /**
     * The name map sits in a nested class, so it is built when toString first uses it, after all
     * four constants exist.
     */
    static final class NameTable
    {
        //==============================================================================================================
        // Static Field Definition

        public static final Map<AccessMode, String> NAMES = buildNames();

        //==============================================================================================================
        // Static Method Definition

        public static final Map<AccessMode, String> buildNames()
        {
            final Map<AccessMode, String> names = new EnumMap<>(AccessMode.class);

            names.put(F_OK, "F_OK");
            names.put(X_OK, "X_OK");
            names.put(W_OK, "W_OK");
            names.put(R_OK, "R_OK");

            return names;
        }
    }

    //==================================================================================================================
    // Field Definition

    /**
     * Value
     */
    private final long value;

    //==================================================================================================================
    // Constructor Definition

    AccessMode(long value)
    {
        this.value = value;
    }

    //==================================================================================================================
    // Overriding Method Implementation

    @Override
    public final long longValue()
    {
        return value;
    }

    @Override
    public final boolean isDefined()
    {
        return true;
    }

    @Override
    public final String toString()
    {
        // Every constant is put into the table, so this never returns null.
        return NameTable.NAMES.get(this);
    }

    @Override
    public final int intValue()
    {
        // The cast to int loses nothing, because every value is at most 4, and toIntValue returns
        // the same result.
        return (int) value;
    }

    //==================================================================================================================
    // Method Definition

    /**
     * Gets the integer value of the constant.
     * @return  The integer value of the constant.
     */
    public final int toIntValue()
    {
        return (int) value;
    }
}
