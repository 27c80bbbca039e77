package talvator.icetak;

/**
 * A driver exception raised for a request.
 */
public abstract class CopyableException extends DriverException {
    protected CopyableException(String message, ExecutionInfo executionInfo, Throwable cause, boolean writableStackTrace) {
        super(message, executionInfo, cause, writableStackTrace);
    }
}
