/*
 * Presents an ItemDefinition through the CacheItem interface by forwarding getters to the wrapped
 * definition, which is supplied directly or parsed from text by ItemDefinition.fromText. Several
 * getters read differently named delegate accessors, some pairs read the same one, and a few
 * return null without touching the delegate. Equality and hashing depend only on the delegate, so
 * two views over equal definitions compare equal.
 */
package talvator.icetak;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Map;

@Tagged
public class CacheItemView implements CacheItem {

    private final ItemDefinition delegate;

    public CacheItemView(ItemDefinition delegate) {
        this.delegate = delegate;
    }

    public CacheItemView(String name) {
        this.delegate = ItemDefinition.fromText(name);
    }

    @Override
    @Nullable2
    public Duration getTtl() {
        // Returns null whatever the delegate holds; the delegate's TTL is exposed through
        // getWindow instead.
        return null;
    }

    @Override
    @Nullable2
    public ConfigProfile getConfig() {
        return delegate.getSettings();
    }

    @Override
    @Nullable2
    public ConfigProfile getSettings() {
        return delegate.getSettings();
    }

    @Override
    @NonNull2
    public Map<String, ByteBuffer> getHeaders() {
        // Headers and parameters both read the delegate's getParameters.
        return delegate.getParameters();
    }

    @Override
    @NonNull2
    public Map<String, ByteBuffer> getParameters() {
        return delegate.getParameters();
    }

    @Override
    @Nullable2
    public ByteBuffer getKeyBuffer() {
        return null;
    }

    @Override
    @Nullable2
    public Metadata getParent() {
        return null;
    }

    @Override
    public int getPageSize() {
        return delegate.getPageSize();
    }

    @Override
    public boolean isLocked() {
        return delegate.isLocked();
    }

    @Override
    @Nullable2
    public ByteBuffer getValueBuffer() {
        // Reads the delegate's key buffer, while this class's getKeyBuffer returns null.
        return delegate.getKeyBuffer();
    }

    @Override
    @Nullable2
    public String getDisplayName() {
        return delegate.getName();
    }

    @Override
    @Nullable2
    public Duration getWindow() {
        return delegate.getTtl();
    }

    @Override
    @Nullable2
    public ByteBuffer getPayload() {
        return delegate.getPayload();
    }

    @Override
    @Nullable2
    public Metadata getRoot() {
        return delegate.getRoot();
    }

    @Override
    @NonNull2
    public String getDescription() {
        return delegate.getDescription();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        // Only another CacheItemView can be equal; a different CacheItem implementation over the
        // same definition is not.
        if (other instanceof CacheItemView) {
            CacheItemView that = (CacheItemView) other;
            return this.delegate.equals(that.delegate);
        }

        return false;
    }

    @Override
    @Nullable2
    public Session getFile() {
        return delegate.getFile();
    }

    @Override
    @Nullable2
    public Request2 getNode() {
        return null;
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    @Nullable2
    public Metadata getOwner() {
        // Prefers the root and falls back to the parent only when the root is null: with root null
        // and parent P the result is P.
        return (delegate.getRoot() != null) ? delegate.getRoot() : delegate.getParent();
    }

    @Override
    @Nullable2
    public String getName() {
        return delegate.getName();
    }

    @Override
    @Nullable2
    public Point2 getState() {
        // Reads the delegate's status, whereas getStatus here returns null.
        return delegate.getStatus();
    }

    @Override
    @Nullable2
    public Boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    @Nullable2
    public Session getSnapshot() {
        return delegate.getSnapshot();
    }

    @Override
    @Nullable2
    public Point2 getStatus() {
        return null;
    }
}
