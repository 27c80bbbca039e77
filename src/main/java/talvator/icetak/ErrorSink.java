package talvator.icetak;

/**
 * Takes the errors a channel meets.
 */
interface ErrorSink {

    void report(Exception error);
}
