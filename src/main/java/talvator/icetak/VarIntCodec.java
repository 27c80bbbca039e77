package talvator.icetak;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Longs of variable length: zig-zag encoded (small negative numbers stay small), then seven bits a
 * byte, low bits first, the high bit set on every byte but the last.
 */
public final class VarIntCodec {
    private VarIntCodec() {
    }

    public static int sizeOf(long value) {
        long bits = (value << 1) ^ (value >> 63);
        int size = 1;
        while ((bits & ~0x7FL) != 0) {
            bits >>>= 7;
            size++;
        }
        return size;
    }

    public static void writeVarLong(long value, DataOutput out) throws IOException {
        long bits = (value << 1) ^ (value >> 63);
        while ((bits & ~0x7FL) != 0) {
            out.writeByte((int) ((bits & 0x7F) | 0x80));
            bits >>>= 7;
        }
        out.writeByte((int) bits);
    }

    public static long readVarLong(DataInput in) throws IOException {
        long bits = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = in.readUnsignedByte();
            bits |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return (bits >>> 1) ^ -(bits & 1);
            }
        }
        throw new IOException("Variable-length long longer than 10 bytes");
    }
}
