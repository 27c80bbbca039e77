/*
 * Converts bytes to and from basE91 text, where each pair of alphabet characters carries 13 or 14
 * bits of input. encode packs input bits low-first into a queue and writes two digits for each
 * group. decode pairs digits back into groups and writes whole bytes. Both use ALPHABET and its
 * reverse table DECODE, which the static block builds once.
 */
package com.obbelix.ice.core.util;

import java.io.ByteArrayOutputStream;

/**
 * basE91 encoding of binary data into printable ASCII, as mission QR codes and files carry it. The
 * alphabet leaves out space, '-', '\'' and '\\'.
 */
public class Base91 {

    private static final byte[] ALPHABET =
            ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
                    + "!#$%&()*+,./:;<=>?@[]^_`{|}~\"").getBytes();

    /**
     * Maps a byte value to its digit, meaning the position of that character in ALPHABET, or to -1
     * for any byte outside it.
     */
    private static final int[] DECODE = new int[256];

    static {
        java.util.Arrays.fill(DECODE, -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            DECODE[ALPHABET[i]] = i;
        }
    }

    public static byte[] encode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 123 / 100 + 2);
        int queue = 0;
        int bits = 0;
        for (byte b : data) {
            queue |= (b & 0xFF) << bits;
            bits += 8;
            if (bits > 13) {
                int value = queue & 8191;
                // Two digits give 91*91 = 8281 values, so a 13-bit group above 88 is written as
                // is, while a group of 88 or less takes a 14th bit, since 88 + 8192 = 8280 still
                // fits.
                if (value > 88) {
                    queue >>= 13;
                    bits -= 13;
                } else {
                    value = queue & 16383;
                    queue >>= 14;
                    bits -= 14;
                }
                out.write(ALPHABET[value % 91]);
                out.write(ALPHABET[value / 91]);
            }
        }
        // Leftover bits become one digit, plus a second when they exceed 7 bits or the value
        // exceeds 90; for example, the single byte 65 leaves 8 bits and gives "%A", which is
        // digits 65 and 0.
        if (bits > 0) {
            out.write(ALPHABET[queue % 91]);
            if (bits > 7 || queue > 90) {
                out.write(ALPHABET[queue / 91]);
            }
        }
        return out.toByteArray();
    }

    /**
     * Characters outside the alphabet, such as line breaks, are skipped.
     */
    public static byte[] decode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        int queue = 0;
        int bits = 0;
        int value = -1;
        for (byte b : data) {
            int d = DECODE[b & 0xFF];
            if (d < 0) {
                continue;
            }
            if (value < 0) {
                value = d;
                continue;
            }
            // The pair's value, first + 91*second, decides whether it carried 13 or 14 bits by the
            // same test that encode uses.
            value += d * 91;
            queue |= value << bits;
            bits += (value & 8191) > 88 ? 13 : 14;
            do {
                out.write(queue & 0xFF);
                queue >>= 8;
                bits -= 8;
            } while (bits > 7);
            value = -1;
        }
        if (value >= 0) {
            out.write((queue | value << bits) & 0xFF);
        }
        return out.toByteArray();
    }
}
