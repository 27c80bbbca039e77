package talvator.icetak;

/**
 * Thrown when a DatabaseStorage can't be opened.
 */
public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
