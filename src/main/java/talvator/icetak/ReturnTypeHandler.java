package talvator.icetak;

/**
 * Runs the invocations of the methods whose return type it handles, and gives their result in
 * that type (R).
 */
public interface ReturnTypeHandler<I, R> {
    boolean canHandle(Context2 invocationContext, JavaType<?> returnType);

    /**
     * The result to give when the invocation failed before it could run.
     */
    R handleFailure(RuntimeException failure);

    R invoke(I invocation, InvocationMetadata metadata, InvocationSettings settings, String proxyIdentifier);
}
