/*
 * Signals that no node was available to run the query. It uses a fixed message and an empty set,
 * and copies keep the execution info.
 */
package talvator.icetak;

import java.util.Collections;

public class NoNodeAvailableException extends NodesFailedException {
    public NoNodeAvailableException() {
        // The public constructor leaves the execution info null.
        this(null);
    }

    private NoNodeAvailableException(ExecutionInfo executionInfo) {
        super("No node was available to execute the query", executionInfo, Collections.emptySet());
    }

    @Override
    @NonNull2
    public DriverException copy() {
        return new NoNodeAvailableException(getExecutionInfo());
    }
}
