/*
 * Holds a statement's query text and the options it runs with, all in final fields. The
 * constructor requires only the text and wraps the parameter map read-only. fromText fills every
 * other field with null, false, an empty map or -1. Equality and hashing cover all fifteen fields,
 * and nullable fields are compared through Objects.equals, so two definitions are equal only when
 * every field matches.
 */
package talvator.icetak;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * A statement's definition: its query text and what it runs with. fromText gives the statement
 * of a query with nothing else set.
 */
public final class ItemDefinition {
    private final String description;
    private final String name;
    private final ConfigProfile settings;
    private final Map<String, ByteBuffer> parameters;
    private final int pageSize;
    private final boolean locked;
    private final ByteBuffer keyBuffer;
    private final Duration ttl;
    private final ByteBuffer payload;
    private final Metadata root;
    private final Metadata parent;
    private final Session file;
    private final Session snapshot;
    private final Point2 status;
    private final Boolean enabled;

    public ItemDefinition(String description, String name, ConfigProfile settings, Map<String, ByteBuffer> parameters,
            int pageSize, boolean locked, ByteBuffer keyBuffer, Duration ttl, ByteBuffer payload, Metadata root,
            Metadata parent, Session file, Session snapshot, Point2 status, Boolean enabled) {
        // A null description throws NullPointerException with the message "description" here,
        // which is why equals and hashCode can call description.equals without a null check.
        this.description = Objects.requireNonNull(description, "description");
        this.name = name;
        this.settings = settings;
        // Collections.unmodifiableMap wraps the caller's map rather than copying it, so later
        // changes the caller makes to that map show through getParameters. A null map throws
        // NullPointerException here.
        this.parameters = Collections.unmodifiableMap(parameters);
        this.pageSize = pageSize;
        this.locked = locked;
        this.keyBuffer = keyBuffer;
        this.ttl = ttl;
        this.payload = payload;
        this.root = root;
        this.parent = parent;
        this.file = file;
        this.snapshot = snapshot;
        this.status = status;
        this.enabled = enabled;
    }

    /**
     * The statement of the query text: no settings or values, the default page size (-1).
     */
    public static ItemDefinition fromText(String query) {
        // The empty map keeps getParameters non-null for text-only statements. The -1 page size,
        // false lock flag and null for every other option mark them as unset.
        return new ItemDefinition(query, null, null, Collections.emptyMap(), -1, false, null, null, null, null, null,
                null, null, null, null);
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public ConfigProfile getSettings() {
        return settings;
    }

    public Map<String, ByteBuffer> getParameters() {
        return parameters;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isLocked() {
        return locked;
    }

    public ByteBuffer getKeyBuffer() {
        return keyBuffer;
    }

    public Duration getTtl() {
        return ttl;
    }

    public ByteBuffer getPayload() {
        return payload;
    }

    public Metadata getRoot() {
        return root;
    }

    public Metadata getParent() {
        return parent;
    }

    public Session getFile() {
        return file;
    }

    public Session getSnapshot() {
        return snapshot;
    }

    public Point2 getStatus() {
        return status;
    }

    /**
     * The flag is a boxed Boolean, so null is a third state distinct from false, and equals
     * compares it with Objects.equals.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemDefinition)) {
            return false;
        }
        ItemDefinition that = (ItemDefinition) other;
        // keyBuffer and payload compare by ByteBuffer.equals, which looks only at the bytes
        // remaining from each buffer's current position. Reading either buffer after construction
        // therefore changes whether two definitions are equal.
        return description.equals(that.description) && Objects.equals(name, that.name)
                && Objects.equals(settings, that.settings) && parameters.equals(that.parameters)
                && pageSize == that.pageSize && locked == that.locked && Objects.equals(keyBuffer, that.keyBuffer)
                && Objects.equals(ttl, that.ttl) && Objects.equals(payload, that.payload)
                && Objects.equals(root, that.root) && Objects.equals(parent, that.parent)
                && Objects.equals(file, that.file) && Objects.equals(snapshot, that.snapshot)
                && Objects.equals(status, that.status) && Objects.equals(enabled, that.enabled);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal definitions always get equal hash
        // codes.
        return Objects.hash(description, name, settings, parameters, pageSize, locked, keyBuffer, ttl, payload, root,
                parent, file, snapshot, status, enabled);
    }
}
