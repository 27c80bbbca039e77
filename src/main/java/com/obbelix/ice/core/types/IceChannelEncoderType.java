/*
 * Defines the channel encoders with their numeric codes, filters out the MELPe codes when they are
 * not supported, offers code lists per codec family, parses stored codes back to constants and
 * supplies display names. Of the 25 constants, three are MELPe, with codes 50 to 52.
 */
package com.obbelix.ice.core.types;

import java.util.ArrayList;
import java.util.List;

public enum IceChannelEncoderType {
    g711ulaw64k(1),
    g711alaw64k(2),
    gsm(3),
    g729a(4),
    amr4_7k(10),
    amr5_15k(11),
    amr5_9k(12),
    amr6_7k(13),
    amr7_4k(14),
    amr7_9k(15),
    amr10_2k(16),
    amr12_2k(17),
    opus6k(20),
    opus8k(21),
    opus10k(22),
    opus12k(23),
    opus14k(24),
    opus16k(25),
    opus18k(26),
    opus20k(27),
    opus22k(28),
    opus24k(29),
    melpe600bps(50),
    melpe12k(51),
    melpe24k(52);

    /**
     * Numeric code, which is what parse matches against and what the family lists return.
     */
    private final int value;

    private IceChannelEncoderType(int value) {
        this.value = value;
    }

    /**
     * Keeps declaration order; getValues(false) drops the three MELPe constants and returns 22
     * entries, while getValues(true) returns all 25.
     */
    public static List<IceChannelEncoderType> getValues(boolean isMelpeSupported) {
        List<IceChannelEncoderType> list = new ArrayList();
        for (IceChannelEncoderType val : values()) {
            // val.value is boxed to Integer, so contains compares with equals against the MELPe
            // codes.
            if (isMelpeSupported || !getMelpe().contains(val.value)) {
                list.add(val);
            }
        }
        return list;
    }

    /**
     * Returns a new list of the eight AMR codes, 10 to 17 in order, so callers may change it
     * freely.
     */
    public static List<Integer> getArmNarrowband() {
        List<Integer> list = new ArrayList();
        list.add(Integer.valueOf(amr4_7k.value));
        list.add(Integer.valueOf(amr5_15k.value));
        list.add(Integer.valueOf(amr5_9k.value));
        list.add(Integer.valueOf(amr6_7k.value));
        list.add(Integer.valueOf(amr7_4k.value));
        list.add(Integer.valueOf(amr7_9k.value));
        list.add(Integer.valueOf(amr10_2k.value));
        list.add(Integer.valueOf(amr12_2k.value));
        return list;
    }

    /**
     * Returns a new list of the ten Opus codes, 20 to 29.
     */
    public static List<Integer> getOpus() {
        List<Integer> list = new ArrayList();
        list.add(Integer.valueOf(opus6k.value));
        list.add(Integer.valueOf(opus8k.value));
        list.add(Integer.valueOf(opus10k.value));
        list.add(Integer.valueOf(opus12k.value));
        list.add(Integer.valueOf(opus14k.value));
        list.add(Integer.valueOf(opus16k.value));
        list.add(Integer.valueOf(opus18k.value));
        list.add(Integer.valueOf(opus20k.value));
        list.add(Integer.valueOf(opus22k.value));
        list.add(Integer.valueOf(opus24k.value));
        return list;
    }

    /**
     * Returns a new list of codes 50, 51 and 52; getValues uses it as its exclusion set.
     */
    public static List<Integer> getMelpe() {
        List<Integer> list = new ArrayList();
        list.add(Integer.valueOf(melpe600bps.value));
        list.add(Integer.valueOf(melpe12k.value));
        list.add(Integer.valueOf(melpe24k.value));
        return list;
    }

    /**
     * Accepts an Integer or a numeric String. For example, parse("13") gives amr6_7k, while
     * parse("abc"), parse(99), null or a Long all fall back to opus16k.
     */
    public static IceChannelEncoderType parse(Object value) {
        Integer val = null;
        if (value instanceof Integer) {
            val = (Integer) value;
        } else if (value instanceof String) {
            try {
                val = Integer.valueOf(Integer.parseInt((String) value));
            } catch (NumberFormatException e) {
                val = null;
            }
        }
        if (val != null) {
            for (IceChannelEncoderType type : values()) {
                if (type.value == val.intValue()) {
                    return type;
                }
            }
        }
        // Default encoder for any input that matches no code.
        return opus16k;
    }

    /**
     * Gives display text that can be more precise than the constant name: amr4_7k shows 4.75 kbps
     * and amr7_9k shows 7.95 kbps.
     */
    public String getFullName() {
        switch (this) {
            case g711ulaw64k:
                return "G.711 u-law (64 kbps)";
            case g711alaw64k:
                return "G.711 A-law (64 kbps)";
            case gsm:
                return "GSM 6.10 (13.3 kbps)";
            case g729a:
                return "G.729a (8 kbps)";
            case amr4_7k:
                return "AMR (4.75 kbps)";
            case amr5_15k:
                return "AMR (5.15 kbps)";
            case amr5_9k:
                return "AMR (5.9 kbps)";
            case amr6_7k:
                return "AMR (6.7 kbps)";
            case amr7_4k:
                return "AMR (7.4 kbps)";
            case amr7_9k:
                return "AMR (7.95 kbps)";
            case amr10_2k:
                return "AMR (10.2 kbps)";
            case amr12_2k:
                return "AMR (12.2 kbps)";
            case opus6k:
                return "Opus (6 kbps)";
            case opus8k:
                return "Opus (8 kbps)";
            case opus10k:
                return "Opus (10 kbps)";
            case opus12k:
                return "Opus (12 kbps)";
            case opus14k:
                return "Opus (14 kbps)";
            case opus16k:
                return "Opus (16 kbps)";
            case opus18k:
                return "Opus (18 kbps)";
            case opus20k:
                return "Opus (20 kbps)";
            case opus22k:
                return "Opus (22 kbps)";
            case opus24k:
                return "Opus (24 kbps)";
            case melpe600bps:
                return "MELPe (600 bps)";
            case melpe12k:
                return "MELPe (1.2 kbps)";
            case melpe24k:
                return "MELPe (2.4 kbps)";
            default:
                // Each constant has its own case, so this is reached only by a constant added
                // without one.
                return "";
        }
    }
}
