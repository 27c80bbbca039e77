/*
 * Combines ScheduledFuture and CallbackFuture in one interface, adding no methods.
 */
package talvator.icetak;

import java.util.concurrent.ScheduledFuture;

@HN
@ReturnValueIgnorable
public interface ScheduledResult<V> extends ScheduledFuture<V>, CallbackFuture<V> {}
