/*
 * Declares intent action and extra names as String constants, a long run of int codes, flags and
 * masks, a package-private constructor, a synchronized singleton accessor and several getters.
 * Every constructor and method body throws a RuntimeException with the message Stub!, so no
 * instance can be made and no call returns. The String and int fields are compile-time constants,
 * so Java copies their values into any class compiled against them. Code can therefore read the
 * constants without running any method here. Any call to a constructor or method fails at runtime,
 * so callers that reach them must expect a RuntimeException.
 */
package talvator.icetak;

/**
 * Hard key intent names, values and accessors. Every member of this stub throws at runtime.
 */
public class HardKeyManager {
    /**
     * INTENT ACTION STATICS
     */
    /**
     * Intent action for a hard key press.
     */
    public static final String ACTION_HARD_KEY_PRESS = "com.samsung.android.knox.intent.action.HARD_KEY_PRESS";

    /**
     * INTENT EXTRA KEY STATICS
     */
    /**
     * Intent extra that stores the key code value.
     */
    public static final String EXTRA_KEY_CODE = "com.samsung.android.knox.intent.extra.KEY_CODE";

    /**
     * Intent action for a hard key report.
     */
    public static final String ACTION_HARD_KEY_REPORT = "com.samsung.android.knox.intent.action.HARD_KEY_REPORT";

    /**
     * Intent extra key holding the report type.
     **/
    public static final String EXTRA_KEY_REPORT_TYPE = "com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE";

    /**
     * Intent extra key holding the new report type.
     **/
    public static final String EXTRA_KEY_REPORT_TYPE_NEW = "com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE_NEW";

    /**
     * Intent extra key for the long-up report of the new report type.
     **/
    public static final String EXTRA_REPORT_TYPE_NEW_LONG_UP = "com.samsung.android.knox.intent.extra.EXTRA_REPORT_TYPE_NEW_LONG_UP";

    /**
     * Result codes: zero and negative values.
     */
    public static final int RESULT_SUCCESS = 0;
    /**
     * Error codes run from -1 to -7, then from -32 to -57, then -2000. They are all negative, so a
     * sign test (result < 0) separates every one of them from RESULT_SUCCESS.
     */
    public static final int ERROR_MINUS_1 = -1;
    public static final int ERROR_MINUS_2 = -2;
    public static final int ERROR_MINUS_3 = -3;
    public static final int ERROR_MINUS_4 = -4;
    public static final int ERROR_MINUS_5 = -5;
    public static final int ERROR_MINUS_6 = -6;
    public static final int ERROR_MINUS_7 = -7;
    public static final int ERROR_MINUS_32 = -32;
    public static final int ERROR_MINUS_33 = -33;
    public static final int ERROR_MINUS_34 = -34;
    public static final int ERROR_MINUS_35 = -35;
    public static final int ERROR_MINUS_36 = -36;
    public static final int ERROR_MINUS_37 = -37;
    public static final int ERROR_MINUS_38 = -38;
    public static final int ERROR_MINUS_39 = -39;
    public static final int ERROR_MINUS_40 = -40;
    public static final int ERROR_MINUS_41 = -41;
    public static final int ERROR_MINUS_42 = -42;
    public static final int ERROR_MINUS_43 = -43;
    public static final int ERROR_MINUS_44 = -44;
    public static final int ERROR_MINUS_45 = -45;
    public static final int ERROR_MINUS_46 = -46;
    public static final int ERROR_MINUS_47 = -47;
    public static final int ERROR_MINUS_48 = -48;
    public static final int ERROR_MINUS_49 = -49;
    public static final int ERROR_MINUS_50 = -50;
    public static final int ERROR_MINUS_51 = -51;
    public static final int ERROR_MINUS_52 = -52;
    public static final int ERROR_MINUS_53 = -53;
    public static final int ERROR_MINUS_54 = -54;
    public static final int ERROR_MINUS_55 = -55;
    public static final int ERROR_MINUS_56 = -56;
    public static final int ERROR_MINUS_57 = -57;
    public static final int ERROR_MINUS_2000 = -2000;

    /**
     * Two-state int values; no other int has a name in this group.
     */
    public static final int DISABLED = 0;
    public static final int ENABLED = 1;

    /**
     * LEVEL_0 through LEVEL_9 are ten consecutive values, so a range check LEVEL_0 <= v && v <=
     * LEVEL_9 accepts exactly these ten, e.g. 9 passes and 10 fails.
     */
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_5 = 5;
    public static final int LEVEL_6 = 6;
    public static final int LEVEL_7 = 7;
    public static final int LEVEL_8 = 8;
    public static final int LEVEL_9 = 9;

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int COUNT_9 = 9;

    /**
     * All nine CODE values are distinct compile-time constants, so they can appear together as
     * case labels in one switch.
     */
    public static final int CODE_111 = 111;
    public static final int CODE_112 = 112;
    public static final int CODE_113 = 113;
    public static final int CODE_221 = 221;
    public static final int CODE_222 = 222;
    public static final int CODE_331 = 331;
    public static final int CODE_332 = 332;
    public static final int CODE_441 = 441;
    public static final int CODE_442 = 442;

    /**
     * Many groups reuse the same small numbers, e.g. STATE_0, STEP_0, TYPE_0 and MODE_0 are all 0.
     * An int alone cannot show which group it came from. STATE_MINUS_1 is the only negative STATE
     * value.
     */
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_MINUS_1 = -1;

    /**
     * STEP values skip 4: the set is 0, 1, 2, 3 and 5.
     */
    public static final int STEP_0 = 0;
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int STEP_5 = 5;

    /**
     * Single-bit flags and their masks.
     */
    public static final int FLAG_1 = 1;
    /**
     * Each FLAG is one bit, from 2^0 to 2^12. Combine them with | and test them with &. For
     * example, FLAG_1 | FLAG_8 is 9; (9 & FLAG_8) != 0 is true and (9 & FLAG_4) is 0.
     */
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;
    public static final int FLAG_1024 = 1024;
    public static final int FLAG_2048 = 2048;
    public static final int FLAG_4096 = 4096;
    /**
     * 2047 is 2^11 - 1, the OR of FLAG_1 through FLAG_1024. Masking with it drops FLAG_2048 and
     * FLAG_4096, e.g. 4097 & 2047 = 1.
     */
    public static final int FLAGS_MASK_2047 = 2047;
    /**
     * 8191 is 2^13 - 1, the OR of all thirteen FLAG bits, so 4097 & 8191 stays 4097.
     */
    public static final int FLAGS_MASK_8191 = 8191;

    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_4 = 4;
    /**
     * OPTION_ALL is OPTION_1 | OPTION_2 | OPTION_4 = 7, and OPTION_0 is the empty set.
     */
    public static final int OPTION_ALL = 7;

    public static final int CHOICE_1 = 1;
    public static final int CHOICE_2 = 2;

    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;

    public static final int SOURCE_0 = 0;
    public static final int SOURCE_1 = 1;
    public static final int SOURCE_2 = 2;

    public static final int SIZE_8 = 8;
    public static final int SIZE_16 = 16;
    /**
     * MASK_31 keeps the low five bits (37 & 31 = 5), and MASK_1023 keeps the low ten bits (1030 &
     * 1023 = 6).
     */
    public static final int MASK_31 = 31;
    public static final int MASK_1023 = 1023;

    public static final int ATTR_0 = 0;
    public static final int ATTR_4 = 4;
    public static final int ATTR_64 = 64;
    public static final int ATTR_128 = 128;
    public static final int ATTR_256 = 256;

    public static final int SCOPE_0 = 0;
    public static final int SCOPE_1 = 1;
    public static final int SCOPE_2 = 2;

    public static final int KEY_FLAG_0 = 0;
    public static final int KEY_FLAG_1 = 1;
    public static final int KEY_FLAG_2 = 2;
    public static final int KEY_FLAG_4 = 4;
    public static final int KEY_FLAG_8 = 8;
    public static final int KEY_FLAG_16 = 16;
    public static final int KEY_FLAG_32 = 32;
    public static final int KEY_FLAG_64 = 64;
    public static final int KEY_FLAG_128 = 128;
    /**
     * 255 is the OR of the eight KEY_FLAG bits 1 through 128.
     */
    public static final int KEY_FLAGS_ALL = 255;

    public static final int EVENT_FLAG_0 = 0;
    public static final int EVENT_FLAG_1 = 1;
    public static final int EVENT_FLAG_2 = 2;
    public static final int EVENT_FLAG_4 = 4;
    public static final int EVENT_FLAG_16 = 16;
    public static final int EVENT_FLAG_32 = 32;
    public static final int EVENT_FLAG_64 = 64;
    public static final int EVENT_FLAG_256 = 256;
    public static final int EVENT_FLAG_512 = 512;
    /**
     * 1023 sets every bit from 1 to 512, including 8 and 128, which no EVENT_FLAG constant names.
     * The OR of the named EVENT_FLAG bits is 887, so masking with EVENT_FLAGS_ALL also keeps bits
     * 8 and 128.
     */
    public static final int EVENT_FLAGS_ALL = 1023;

    public static final int ACTION_0 = 0;
    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;
    public static final int ACTION_3 = 3;

    public static final int BUTTON_FLAG_0 = 0;
    public static final int BUTTON_FLAG_1 = 1;
    public static final int BUTTON_FLAG_2 = 2;
    public static final int BUTTON_FLAG_4 = 4;
    public static final int BUTTON_FLAG_16 = 16;
    public static final int BUTTON_FLAG_32 = 32;
    public static final int BUTTON_FLAG_64 = 64;
    /**
     * 127 sets every bit from 1 to 64, including 8, which no BUTTON_FLAG names. The OR of the
     * named BUTTON_FLAG bits is 119.
     */
    public static final int BUTTON_FLAGS_ALL = 127;

    public static final int PHASE_0 = 0;
    public static final int PHASE_1 = 1;
    public static final int PHASE_2 = 2;
    public static final int PHASE_3 = 3;
    public static final int PHASE_4 = 4;

    public static final int ORDER_0 = 0;
    public static final int ORDER_1 = 1;
    public static final int ORDER_2 = 2;
    public static final int ORDER_3 = 3;

    public static final int CHANNEL_0 = 0;
    public static final int CHANNEL_1 = 1;
    public static final int CHANNEL_2 = 2;

    public static final int TOGGLE_0 = 0;
    public static final int TOGGLE_1 = 1;

    public static final int ROLE_1 = 1;
    public static final int ROLE_2 = 2;

    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    /**
     * KIND_10 is declared before KIND_9. Declaration order does not change the values, and both
     * remain usable as case labels.
     */
    public static final int KIND_10 = 10;
    public static final int KIND_9 = 9;

    public static final int CODE_1042 = 1042;
    public static final int CODE_1041 = 1041;

    public static final int AXIS_0 = 0;
    public static final int AXIS_1 = 1;
    public static final int AXIS_2 = 2;

    public static final int SWITCH_0 = 0;
    public static final int SWITCH_1 = 1;

    public static final int STAGE_0 = 0;
    public static final int STAGE_1 = 1;
    public static final int STAGE_2 = 2;
    public static final int STAGE_5 = 5;

    public static final int FEATURE_1 = 1;
    public static final int FEATURE_2 = 2;
    public static final int FEATURE_4 = 4;
    public static final int FEATURE_8 = 8;
    public static final int FEATURE_16 = 16;
    public static final int FEATURE_32 = 32;
    /**
     * 63 is exactly the OR of the six FEATURE bits 1 through 32.
     */
    public static final int FEATURES_ALL = 63;

    public static final int CAPABILITY_1 = 1;
    public static final int CAPABILITY_2 = 2;
    public static final int CAPABILITY_4 = 4;
    public static final int CAPABILITY_8 = 8;
    public static final int CAPABILITY_16 = 16;
    public static final int CAPABILITY_NONE = 0;
    /**
     * 31 is exactly the OR of the five CAPABILITY bits 1 through 16, and CAPABILITY_NONE (0) is
     * the empty set.
     */
    public static final int CAPABILITIES_ALL = 31;

    public static final int TARGET_0 = 0;
    public static final int TARGET_1 = 1;
    public static final int TARGET_2 = 2;

    public static final int LENGTH_9 = 9;
    public static final int LENGTH_11 = 11;

    /**
     * INDEX runs without gaps from 0 to 25, then jumps to 32 and 33.
     */
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 4;
    public static final int INDEX_5 = 5;
    public static final int INDEX_6 = 6;
    public static final int INDEX_7 = 7;
    public static final int INDEX_8 = 8;
    public static final int INDEX_9 = 9;
    public static final int INDEX_10 = 10;
    public static final int INDEX_11 = 11;
    public static final int INDEX_12 = 12;
    public static final int INDEX_13 = 13;
    public static final int INDEX_14 = 14;
    public static final int INDEX_15 = 15;
    public static final int INDEX_16 = 16;
    public static final int INDEX_17 = 17;
    public static final int INDEX_18 = 18;
    public static final int INDEX_19 = 19;
    public static final int INDEX_20 = 20;
    public static final int INDEX_21 = 21;
    public static final int INDEX_22 = 22;
    public static final int INDEX_23 = 23;
    public static final int INDEX_24 = 24;
    public static final int INDEX_25 = 25;
    public static final int INDEX_32 = 32;
    public static final int INDEX_33 = 33;

    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_4 = 4;
    public static final int STATUS_7 = 7;
    public static final int STATUS_128 = 128;

    public static final int UNIT_0 = 0;
    public static final int UNIT_1 = 1;
    public static final int UNIT_10 = 10;
    public static final int UNIT_14 = 14;

    public static final int POSITION_0 = 0;
    public static final int POSITION_1 = 1;
    public static final int POSITION_2 = 2;
    public static final int POSITION_3 = 3;
    public static final int POSITION_4 = 4;
    public static final int POSITION_5 = 5;

    public static final int SCREEN_0 = 0;
    public static final int SCREEN_1 = 1;

    public static final int DISPLAY_0 = 0;
    public static final int DISPLAY_1 = 1;

    /**
     * A String key, so compare it with equals rather than ==. As a compile-time constant, its text
     * is copied into callers.
     */
    public static final String SCREEN_NUMBER_KEY = "CDM_SCREEN_NUMBER";

    public static final int REPEAT_1 = 1;
    public static final int REPEAT_2 = 2;
    public static final int REPEAT_3 = 3;
    public static final int REPEAT_5 = 5;
    public static final int REPEAT_7 = 7;

    public static final int INTERVAL_1 = 1;
    public static final int INTERVAL_2 = 2;
    public static final int INTERVAL_3 = 3;
    public static final int INTERVAL_4 = 4;
    public static final int INTERVAL_5 = 5;
    public static final int INTERVAL_7 = 7;

    public static final int MODE_MINUS_1 = -1;
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;

    public static final int KEY_STATE_0 = 0;
    public static final int KEY_STATE_1 = 1;

    public static final int REPORT_MODE_0 = 0;
    public static final int REPORT_MODE_1 = 1;
    public static final int REPORT_MODE_2 = 2;
    /**
     * -8 falls between -7 and -32, so it does not collide with any ERROR value above.
     */
    public static final int REPORT_ERROR_MINUS_8 = -8;
    public static final int REPORT_STATE_1 = 1;
    public static final int REPORT_STATE_2 = 2;
    public static final int REPORT_STATE_3 = 3;
    public static final int REPORT_STATE_4 = 4;

    public static final int REPORT_TYPE_1 = 1;
    public static final int REPORT_TYPE_2 = 2;
    public static final int REPORT_TYPE_3 = 3;
    public static final int REPORT_TYPE_4 = 4;
    public static final int REPORT_TYPE_8 = 8;

    /**
     * The constructor is package-private, so only classes in talvator.icetak can call it, and it
     * always throws. Any subclass constructor must chain to it, so it would throw too.
     */
    HardKeyManager() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the singleton instance of HardKeyManager.
     * @return The singleton instance.
     */
    public synchronized static HardKeyManager getInstance() {
        // Being synchronized and static, it locks HardKeyManager.class, so concurrent callers
        // enter one at a time. Each of them still gets the RuntimeException rather than an
        // instance.
        throw new RuntimeException("Stub!");
    }

    /**
     * @param key The key to check.
     */
    public boolean isKeyAllowed(String key) {
        // Throws before key is read, so null, empty and any other key all end in the same
        // exception. The method never returns true or false.
        throw new RuntimeException("Stub!");
    }

    /**
     * Throws on every call, so callers never receive a config, not even null. The same holds for
     * getPolicy, getVersion, getSettings and getReceiver below.
     */
    public HardKeyConfig getConfig() {
        throw new RuntimeException("Stub!");
    }

    public HardKeyPolicy getPolicy() {
        throw new RuntimeException("Stub!");
    }

    public String getVersion() {
        throw new RuntimeException("Stub!");
    }

    public HardKeySettings getSettings() {
        throw new RuntimeException("Stub!");
    }

    public HardKeyReceiver getReceiver() {
        throw new RuntimeException("Stub!");
    }
}
