package talvator.icetak;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Map;

/**
 * A statement as the request cache sees it: its text, its settings and values, and where it
 * goes.
 */
public interface CacheItem {
    Duration getTtl();

    ConfigProfile getConfig();

    ConfigProfile getSettings();

    Map<String, ByteBuffer> getHeaders();

    Map<String, ByteBuffer> getParameters();

    ByteBuffer getKeyBuffer();

    Metadata getParent();

    int getPageSize();

    boolean isLocked();

    ByteBuffer getValueBuffer();

    String getDisplayName();

    Duration getWindow();

    ByteBuffer getPayload();

    Metadata getRoot();

    String getDescription();

    Session getFile();

    Request2 getNode();

    Metadata getOwner();

    String getName();

    Point2 getState();

    Boolean isEnabled();

    Session getSnapshot();

    Point2 getStatus();
}
