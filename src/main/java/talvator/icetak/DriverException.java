package talvator.icetak;

/**
 * Base of the driver's exceptions: it carries the execution info of the failed request and can
 * be copied, so an exception raised on an I/O thread is rethrown with the caller's stack.
 */
public abstract class DriverException extends RuntimeException {
    private final ExecutionInfo executionInfo;

    protected DriverException(String message, ExecutionInfo executionInfo, Throwable cause, boolean writableStackTrace) {
        super(message, cause, true, writableStackTrace);
        this.executionInfo = executionInfo;
    }

    /**
     * The execution info of the request, or null when the exception came before it ran.
     */
    public ExecutionInfo getExecutionInfo() {
        return executionInfo;
    }

    public abstract DriverException copy();
}
