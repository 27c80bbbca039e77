package talvator.icetak;

import java.util.concurrent.CompletionStage;

/**
 * One run of an asynchronous invocation.
 */
public class AsyncCall {
    private final AsyncOperation<?> invocation;
    private final InvocationMetadata metadata;
    private final InvocationSettings settings;
    private final String proxyIdentifier;

    public AsyncCall(AsyncOperation<?> invocation, InvocationMetadata metadata, InvocationSettings settings, String proxyIdentifier) {
        this.invocation = invocation;
        this.metadata = metadata;
        this.settings = settings;
        this.proxyIdentifier = proxyIdentifier;
    }

    /**
     * Starts the invocation; its value completes the stage as an InvocationResult. A failure to
     * start fails the stage instead of being thrown.
     */
    public CompletionStage<InvocationResult> execute() {
        try {
            return invocation.run(settings).thenApply(value -> new InvocationResult(proxyIdentifier, metadata, value));
        } catch (RuntimeException e) {
            return Stages.failed(e);
        }
    }
}
