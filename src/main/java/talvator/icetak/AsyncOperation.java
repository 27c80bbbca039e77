package talvator.icetak;

import java.util.concurrent.CompletionStage;

/**
 * An invocation whose method returns a CompletionStage: it runs without blocking.
 */
public interface AsyncOperation<T> extends Context2 {
    JavaType<?> RETURN_TYPE = JavaType.of(CompletionStage.class);

    CompletionStage<T> run(InvocationSettings settings);
}
