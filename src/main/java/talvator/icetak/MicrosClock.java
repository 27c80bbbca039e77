package talvator.icetak;

/**
 * A clock read in microseconds since the epoch.
 */
public interface MicrosClock {
    long currentTimeMicros();
}
