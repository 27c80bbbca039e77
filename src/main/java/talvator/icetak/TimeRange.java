/*
 * Holds an immutable triple of longs for start, end and duration, compared and hashed on all three
 * fields. It converts to and from the text "[start, end, duration]"; fromString reads what
 * toString writes, so a range survives the round trip.
 */
package talvator.icetak;

/**
 * A range of time: its start, its end and its duration, as text "[start, end, duration]".
 */
public final class TimeRange {
    private final long start;
    private final long end;
    private final long duration;

    private TimeRange(long start, long end, long duration) {
        this.start = start;
        this.end = end;
        this.duration = duration;
    }

    /**
     * Start and end arrive as int and are widened to long; duration is already long.
     */
    public static TimeRange of(int start, int end, long duration) {
        return new TimeRange(start, end, duration);
    }

    /**
     * Reads the text that toString writes.
     */
    public static TimeRange fromString(String text) {
        // The brackets are optional, so "[1, 5, 4]" and "1, 5, 4" both give start 1, end 5 and
        // duration 4. Each part is trimmed before parsing, and a part that is not a whole number
        // makes Long.parseLong throw NumberFormatException.
        String body = text.trim();
        if (body.startsWith("[") && body.endsWith("]")) {
            body = body.substring(1, body.length() - 1);
        }
        String[] parts = body.split(",");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Not a time range: " + text);
        }
        return new TimeRange(Long.parseLong(parts[0].trim()), Long.parseLong(parts[1].trim()), Long.parseLong(parts[2].trim()));
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TimeRange)) {
            return false;
        }
        TimeRange that = (TimeRange) other;
        return start == that.start && end == that.end && duration == that.duration;
    }

    @Override
    public int hashCode() {
        // 961 is 31 squared, so start, end and duration are weighted as in a base-31 polynomial
        // hash.
        return Long.hashCode(start) * 961 + Long.hashCode(end) * 31 + Long.hashCode(duration);
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + ", " + duration + "]";
    }
}
