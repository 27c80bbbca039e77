/*
 * Runs asynchronous operations, accepting only AsyncOperation contexts whose return type equals
 * AsyncOperation.RETURN_TYPE; invoke builds an AsyncCall and returns its completion stage.
 */
package talvator.icetak;

import java.util.concurrent.CompletionStage;

/**
 * Handles asynchronous operations by running them and returning their completion stage.
 */
@TypeHandlerMarker
public class AsyncInvocationHandler implements ReturnTypeHandler<AsyncOperation<?>, CompletionStage<InvocationResult>> {

  @Override
  public boolean canHandle(Context2 invocationContext, JavaType<?> returnType) {
    return invocationContext instanceof AsyncOperation
        && returnType.equals(AsyncOperation.RETURN_TYPE);
  }

  @Override
  public CompletionStage<InvocationResult> handleFailure(RuntimeException failure) {
    return Stages.failed(failure);
  }

  @Override
  public CompletionStage<InvocationResult> invoke(
      AsyncOperation<?> invocation, InvocationMetadata metadata, InvocationSettings settings, String proxyIdentifier) {

    // A new AsyncCall is built for each invocation, so no call state is shared between
    // invocations.
    return new AsyncCall(invocation, metadata, settings, proxyIdentifier).execute();
  }
}
