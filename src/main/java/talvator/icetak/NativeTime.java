package talvator.icetak;

import java.time.Instant;

/**
 * The system's wall clock at microsecond precision.
 */
final class NativeTime {
    private NativeTime() {
    }

    static long currentTimeMicros() {
        Instant now = Instant.now();
        return now.getEpochSecond() * 1_000_000L + now.getNano() / 1000;
    }
}
