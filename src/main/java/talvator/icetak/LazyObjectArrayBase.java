/*
 * Caches the array from createArray at the first getArray call, so later calls reuse it without
 * locking.
 */
package talvator.icetak;

@TypeHandlerMarker
public abstract class LazyObjectArrayBase extends ObjectArraySource {
    private volatile Object[] cachedArray;

    // Double-checked lazy creation of the array
    @Override
    protected Object[] getArray() {
        if (cachedArray == null) {
            synchronized (this) {
                // Rechecked under the lock so racing threads call createArray once.
                if (cachedArray == null) {
                    cachedArray = createArray();
                }
            }
        }
        return cachedArray;
    }

    protected abstract Object[] createArray();
}
