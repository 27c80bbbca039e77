package talvator.icetak;

/**
 * Hands its events to an AbstractHandler.
 */
public class Dispatcher {
    /**
     * One event that a handler receives.
     */
    public static class Event2 {
    }
}
