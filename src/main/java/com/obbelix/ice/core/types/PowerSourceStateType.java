/*
 * Lists power source states and converts an integer to one by ordinal.
 */
package com.obbelix.ice.core.types;

public enum PowerSourceStateType {

    unknown,
    discharging,
    charging,
    notCharging,
    full;

    /**
     * Finds the constant by ordinal, so 4 gives full, and out-of-range input, such as -1, gives
     * unknown.
     */
    public static PowerSourceStateType getValue(int input)
    {
        for (PowerSourceStateType v : PowerSourceStateType.values())
        {
            if (v.ordinal() == input)
            {
                return v;
            }
        }
        return unknown;
    }

}
