package talvator.icetak;

/**
 * The value an invocation gave, with the proxy and the method it ran for.
 */
public final class InvocationResult {
    private final String proxyIdentifier;
    private final InvocationMetadata metadata;
    private final Object value;

    public InvocationResult(String proxyIdentifier, InvocationMetadata metadata, Object value) {
        this.proxyIdentifier = proxyIdentifier;
        this.metadata = metadata;
        this.value = value;
    }

    public String getProxyIdentifier() {
        return proxyIdentifier;
    }

    public InvocationMetadata getMetadata() {
        return metadata;
    }

    public Object getValue() {
        return value;
    }
}
