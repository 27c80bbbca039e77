/*
 * Lists the two login kinds and converts an integer to one by ordinal.
 */
package com.obbelix.ice.core.types;

public enum LoginType {

    TACTICAL,
    ENTERPRISE;

    /**
     * Set to 0 for both constants; getValue matches on ordinal, not on this field.
     */
    public final int value;

    private LoginType()
    {
        this.value = 0;
    }

    /**
     * Finds the constant by ordinal, so 1 gives ENTERPRISE, and any out-of-range number, such as
     * 5, falls back to TACTICAL.
     */
    public static LoginType getValue(int input)
    {
        for (LoginType v : LoginType.values())
        {
            if (v.ordinal() == input)
            {
                return v;
            }
        }

        return TACTICAL;
    }

}
