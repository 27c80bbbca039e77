package talvator.icetak;

/**
 * A driver exception that wraps an error raised outside the driver.
 */
public abstract class DriverError extends DriverException {
    protected DriverError(String message, ExecutionInfo executionInfo, Throwable cause, boolean writableStackTrace) {
        super(message, executionInfo, cause, writableStackTrace);
    }
}
