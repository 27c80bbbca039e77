package talvator.icetak;

import android.util.Log;

/**
 * Something that supplies values of type T (a file entry's source, a locator source). It is told
 * of what its users can't do where they run.
 */
public interface Source<T> {
    /**
     * Logs that the feature is not supported here; the caller goes on without it.
     */
    default void unsupported(String feature) {
        Log.w("Source", feature + " is not supported");
    }
}
