/*
 * Reads timestamps, attributes, device and inode from a native struct whose fields subclasses
 * expose, and converts them. Each timestamp is two 32-bit fields that TimePair joins into one
 * 64-bit value, which scaleToNanos then scales. Attributes become a Unix-style mode, and device
 * plus inode become one key.
 */
package talvator.icetak;

public abstract class FileTimes extends NativeStruct {
    private static final double MAGIC_RATIO = 134774.4825d;
    private static final long EPOCH_OFFSET = -6802270473709551616L;
    public static final int NANOS_PER_SECOND = 1000000000;
    public static int dosAttrFlag = 16;
    public static int unixModeFlag = 1;

    protected FileTimes(NativeContext c) {
        super(c);
    }

    public static long toFileTime(long millis) {
        // Milliseconds become microseconds, get the constant added, and are multiplied by 10. For
        // example, 0 gives 116444736000000000.
        return (millis * 1000 + 11644473600000000L) * 10;
    }

    private long scaleToNanos(long fileTime) {
        // Multiplies by 100 and adds the constant by subtracting its negative value.
        return (fileTime * 100) - (-6802270473709551616L);
    }

    public abstract TimePair getAccessed();

    public long getAccessedTime() {
        return scaleToNanos(getAccessed().getCombined());
    }

    public abstract TimePair getCreated();

    public long getCreatedTime() {
        return scaleToNanos(getCreated().getCombined());
    }

    public abstract TimePair getModified();

    public long getModifiedTime() {
        return scaleToNanos(getModified().getCombined());
    }

    public abstract int getAttributes();

    public abstract long getDevice();

    public abstract long getInode();

    public long getFileKey() {
        // Device fills the upper 32 bits and inode is ORed into the lower ones. For example,
        // device 1 with inode 5 gives 4294967301.
        return (getDevice() << 32) | getInode();
    }

    // Derives owner, group and other permission bits from the attribute flags and the file extension.
    public int toUnixMode(String name) {
        int mode = getAttributes();
        int out = (mode & unixModeFlag) != 0 ? 256 : 384;
        int out2 = out | ((mode & dosAttrFlag) != 0 ? 16448 : 32768);
        String lname = name.toLowerCase();
        if (lname != null && (out2 & 32768) != 0 && (lname.endsWith(".bat") || lname.endsWith(".cmd") || lname.endsWith(".com") || lname.endsWith(".exe"))) {
            out2 |= 64;
        }
        // 448 masks the owner bits, and the two shifts copy them to group and then to other. For
        // example, with unixModeFlag set, dosAttrFlag clear and name "run.exe", 256|32768|64 =
        // 33088 becomes 33128 and then 33133.
        int out3 = out2 | ((out2 & 448) >> 3);
        return out3 | ((out3 & 448) >> 6);
    }

    public class TimePair {
        private final NativeStruct.UnsignedField end;
        private final NativeStruct.UnsignedField start;

        public TimePair(NativeStruct.UnsignedField start, NativeStruct.UnsignedField end) {
            this.start = start;
            this.end = end;
        }

        public long getStart() {
            return this.start.get();
        }

        public long getEnd() {
            return this.end.get();
        }

        public long getCombined() {
            // The low word of start becomes the high half. For example, start 1 with end 2 gives
            // 4294967298.
            return (getStart() & 4294967295L) << 32 | (getEnd() & 4294967295L);
        }
    }
}
