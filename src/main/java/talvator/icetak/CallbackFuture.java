package talvator.icetak;

import java.util.concurrent.Future;

/**
 * A future that runs callbacks when it completes (ScheduledResult); it declares no members of its
 * own.
 */
public interface CallbackFuture<V> extends Future<V> {
}
