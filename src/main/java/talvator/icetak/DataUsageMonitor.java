/*
 * Declares a data-usage record of status code, byte total, elapsed time, label, count and
 * recording time, with getters and setters. Every constructor and method body throws a
 * RuntimeException, so no instance can be built or used at runtime through this class.
 */
package talvator.icetak;

import android.content.Context;

public class DataUsageMonitor {
    /**
     * The two zero-valued constants are the only members usable without an instance, because
     * construction always throws.
     */
    public static final int DEFAULT_INT = 0;
    public static final long DEFAULT_LONG = 0;

    public DataUsageMonitor(Context c) {
        throw new RuntimeException("Stub!");
    }

    public int getStatusCode() {
        throw new RuntimeException("Stub!");
    }

    public long getTotalBytes() {
        throw new RuntimeException("Stub!");
    }

    public long getElapsedMillis() {
        throw new RuntimeException("Stub!");
    }

    public String getLabel() {
        throw new RuntimeException("Stub!");
    }

    public int getCount() {
        throw new RuntimeException("Stub!");
    }

    public long getRecordedAt() {
        throw new RuntimeException("Stub!");
    }

    public void setStatusCode(int statusCode) {
        throw new RuntimeException("Stub!");
    }

    public void setTotalBytes(long totalBytes) {
        throw new RuntimeException("Stub!");
    }

    public void setElapsedMillis(long elapsedMillis) {
        throw new RuntimeException("Stub!");
    }

    public void setLabel(String label) {
        throw new RuntimeException("Stub!");
    }

    public void setCount(int count) {
        throw new RuntimeException("Stub!");
    }

    public void setRecordedAt(long recordedAt) {
        throw new RuntimeException("Stub!");
    }
}
