package talvator.icetak;

import java.util.Set;

/**
 * A request failed on every node it was tried on; each node's error is kept as a suppressed
 * exception.
 */
public abstract class NodesFailedException extends DriverException {
    protected NodesFailedException(String message, ExecutionInfo executionInfo, Set<? extends Throwable> errors) {
        super(message, executionInfo, null, true);
        for (Throwable error : errors) {
            addSuppressed(error);
        }
    }
}
