/*
 * Holds the integer protocol codes 0 through 62 as offsets from a zero base. It also holds masks
 * for splitting a byte into its nibbles and for cutting an int down to eight bits.
 */
package talvator.icetak;

public class ProtocolCodes {

    /**
     * The private constructor blocks instances, so the class only serves its static constants.
     * Being constant expressions, these values are inlined into callers at compile time, so
     * changing one means recompiling its users.
     */
    private ProtocolCodes() {

    }


    // Masks to statically extract the nibbles
    public static final int UPPER_NIBBLE_MASK = 0xf0;
    /**
     * For example, 0xA7 & UPPER_NIBBLE_MASK gives 0xA0, and 0xA7 & LOWER_NIBBLE_MASK gives 0x07.
     */
    public static final int LOWER_NIBBLE_MASK = 0x0f;

    public static final int CODE_ZERO_C = 0x00;
    /**
     * CODE_ZERO_E equals CODE_ZERO_C, both 0, so both cannot appear as labels in one switch.
     */
    public static final int CODE_ZERO_E = CODE_ZERO_C + 0;

    /**
     * Each code is the base plus n, so changing CODE_ZERO_C shifts every code together. CODE_15 is
     * 0x0f, the last value that fits in the lower nibble, and CODE_16 is 0x10, which sets the
     * upper nibble.
     */
    public static final int CODE_1 = CODE_ZERO_C + 1;
    public static final int CODE_2 = CODE_ZERO_C + 2;
    public static final int CODE_3 = CODE_ZERO_C + 3;
    public static final int CODE_4 = CODE_ZERO_C + 4;
    public static final int CODE_5 = CODE_ZERO_C + 5;
    public static final int CODE_6 = CODE_ZERO_C + 6;
    public static final int CODE_7 = CODE_ZERO_C + 7;
    public static final int CODE_8 = CODE_ZERO_C + 8;
    public static final int CODE_9 = CODE_ZERO_C + 9;
    public static final int CODE_10 = CODE_ZERO_C + 10;
    public static final int CODE_11 = CODE_ZERO_C + 11;
    public static final int CODE_12 = CODE_ZERO_C + 12;
    public static final int CODE_13 = CODE_ZERO_C + 13;
    public static final int CODE_14 = CODE_ZERO_C + 14;
    public static final int CODE_15 = CODE_ZERO_C + 15;
    public static final int CODE_16 = CODE_ZERO_C + 16;
    public static final int CODE_17 = CODE_ZERO_C + 17;
    public static final int CODE_18 = CODE_ZERO_C + 18;
    public static final int CODE_19 = CODE_ZERO_C + 19;
    public static final int CODE_20 = CODE_ZERO_C + 20;
    public static final int CODE_21 = CODE_ZERO_C + 21;
    public static final int CODE_22 = CODE_ZERO_C + 22;
    public static final int CODE_23 = CODE_ZERO_C + 23;
    public static final int CODE_24 = CODE_ZERO_C + 24;
    public static final int CODE_25 = CODE_ZERO_C + 25;
    public static final int CODE_26 = CODE_ZERO_C + 26;
    public static final int CODE_27 = CODE_ZERO_C + 27;
    public static final int CODE_28 = CODE_ZERO_C + 28;
    public static final int CODE_29 = CODE_ZERO_C + 29;
    public static final int CODE_30 = CODE_ZERO_C + 30;
    public static final int CODE_31 = CODE_ZERO_C + 31;

    /**
     * CODE_32_UPPER and CODE_32 are both 32 (0x20) and cannot be told apart at runtime.
     */
    public static final int CODE_32_UPPER = CODE_ZERO_C + 32;
    public static final int CODE_32 = CODE_ZERO_C + 32;
    public static final int CODE_33 = CODE_ZERO_C + 33;
    public static final int CODE_34 = CODE_ZERO_C + 34;
    public static final int CODE_35 = CODE_ZERO_C + 35;
    public static final int CODE_36 = CODE_ZERO_C + 36;
    public static final int CODE_37 = CODE_ZERO_C + 37;
    public static final int CODE_38 = CODE_ZERO_C + 38;
    public static final int CODE_39 = CODE_ZERO_C + 39;
    public static final int CODE_40 = CODE_ZERO_C + 40;
    public static final int CODE_41 = CODE_ZERO_C + 41;
    public static final int CODE_42 = CODE_ZERO_C + 42;
    public static final int CODE_43 = CODE_ZERO_C + 43;
    public static final int CODE_44 = CODE_ZERO_C + 44;
    public static final int CODE_45 = CODE_ZERO_C + 45;
    public static final int CODE_46 = CODE_ZERO_C + 46;
    public static final int CODE_47 = CODE_ZERO_C + 47;
    public static final int CODE_48 = CODE_ZERO_C + 48;
    public static final int CODE_49 = CODE_ZERO_C + 49;
    public static final int CODE_50 = CODE_ZERO_C + 50;
    public static final int CODE_51 = CODE_ZERO_C + 51;
    public static final int CODE_52 = CODE_ZERO_C + 52;
    public static final int CODE_53 = CODE_ZERO_C + 53;
    public static final int CODE_54 = CODE_ZERO_C + 54;
    public static final int CODE_55 = CODE_ZERO_C + 55;
    public static final int CODE_56 = CODE_ZERO_C + 56;
    public static final int CODE_57 = CODE_ZERO_C + 57;
    public static final int CODE_58 = CODE_ZERO_C + 58;
    public static final int CODE_59 = CODE_ZERO_C + 59;
    public static final int CODE_60 = CODE_ZERO_C + 60;
    public static final int CODE_61 = CODE_ZERO_C + 61;
    /**
     * CODE_62 is 0x3e, the highest code, so every code fits in one byte.
     */
    public static final int CODE_62 = CODE_ZERO_C + 62;

    /**
     * A byte of -1 widened to int stays -1 through sign extension, and & BYTE_MASK turns it into
     * 255.
     */
    public static final int BYTE_MASK = 0xff;

}
