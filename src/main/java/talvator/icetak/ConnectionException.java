package talvator.icetak;

/**
 * A connection could not be made or ended.
 */
public class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }
}
