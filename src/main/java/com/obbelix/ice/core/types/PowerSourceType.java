/*
 * Lists power source kinds and converts an integer to one by ordinal.
 */
package com.obbelix.ice.core.types;

public enum PowerSourceType {

    unknown,
    battery,
    wired;

    /**
     * Set to 0 for every constant; lookups go by ordinal instead.
     */
    public final int value;

    private PowerSourceType()
    {
        this.value = 0;
    }

    /**
     * Finds the constant by ordinal, so 2 gives wired, and any number outside 0 to 2 gives
     * unknown.
     */
    public static PowerSourceType getValue(int input)
    {
        for (PowerSourceType v : PowerSourceType.values())
        {
            if (v.ordinal() == input)
            {
                return v;
            }
        }
        return unknown;
    }

}
