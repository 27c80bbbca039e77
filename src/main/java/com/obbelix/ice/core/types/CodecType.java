/*
 * Pairs each audio codec with a display label and a numeric code, and resolves either one back to
 * the constant through two maps that are filled once when the class loads.
 */
package com.obbelix.ice.core.types;

import java.util.HashMap;
import java.util.Map;

public enum CodecType {
    G711_ULAW("G.711 ulaw (64k)", 1),
    G711_ALAW("G.711 alaw (64k)", 2),
    GSM("GSM 6.10 (13.3k)", 3),
    AMR_4_7("AMR NB (4.7K)", 10),
    AMR_5_15("AMR NB (5.15K)", 11),
    AMR_5_9("AMR NB (5.9K)", 12),
    AMR_6_7("AMR NB (6.7K)", 13),
    AMR_7_4("AMR NB (7.4K)", 14),
    AMR_7_95("AMR NB (7.95K)", 15),
    AMR_10_2("AMR NB (10.2K)", 16),
    AMR_12_2("AMR NB (12.2K)", 17),
    Opus_6K("Opus NB (6K)", 20),
    Opus_8K("Opus NB (8K)", 21),
    Opus_10K("Opus NB (10K)", 22),
    Opus_12K("Opus NB (12K)", 23),
    Opus_14K("Opus NB (14K)", 24),
    Opus_16K("Opus NB (16K)", 25),
    Opus_18K("Opus NB (18K)", 26),
    Opus_20K("Opus NB (20K)", 27),
    Opus_22K("Opus NB (22K)", 28),
    Opus_24K("Opus NB (24K)", 29);
    
    /**
     * Label-to-codec lookup; all 21 labels are distinct, so no entry overwrites another.
     */
    private static final Map<String, CodecType> BY_LABEL;
    /**
     * Code-to-codec lookup; all 21 codes are distinct as well.
     */
    private static final Map<Integer, CodecType> BY_VALUE;
    public final String label;
    public final int value;

    static {
        // Runs after every constant exists, so values() is complete when the maps are filled.
        int i = 0;
        BY_LABEL = new HashMap();
        BY_VALUE = new HashMap();
        CodecType[] arr$ = values();
        int len$ = arr$.length;
        while (i < len$) {
            CodecType codecType = arr$[i];
            BY_LABEL.put(codecType.label, codecType);
            BY_VALUE.put(Integer.valueOf(codecType.value), codecType);
            i++;
        }
    }

    private CodecType(String label, int value) {
        this.label = label;
        this.value = value;
    }

    /**
     * Needs an exact label match, such as "AMR NB (7.4K)"; an unknown label returns null.
     */
    public static CodecType fromLabel(String label) {
        return BY_LABEL.get(label);
    }

    /**
     * For example, 21 gives Opus_8K, while 4 gives null because no constant here uses that code.
     */
    public static CodecType fromValue(int number) {
        return BY_VALUE.get(Integer.valueOf(number));
    }
}
