package talvator.icetak;

/**
 * An error a node answered a request with; it names the node.
 */
public abstract class RequestException extends CopyableException {
    private final Request2 request;

    protected RequestException(Request2 request, String message, ExecutionDetails executionDetails, boolean writableStackTrace) {
        super(message, executionDetails, null, writableStackTrace);
        this.request = request;
    }

    /**
     * The node that answered with the error.
     */
    public Request2 getRequest() {
        return request;
    }

    public ExecutionDetails getExecutionDetails() {
        return (ExecutionDetails) getExecutionInfo();
    }
}
