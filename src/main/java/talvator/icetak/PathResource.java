/*
 * Identifies a metric by name and tags, with equals and hashCode built from both so equal ids hash
 * alike. toString puts the map's own text after the name.
 */
package talvator.icetak;

import java.util.Map;
import java.util.Objects;

/**
 * A metric id made of a dotted path and tags.
 */
public class PathResource implements ResourceHandle {
    private final String name;
    private final Map<String, String> tags;

    public PathResource(String name, Map<String, String> tags) {
        this.name = name;
        this.tags = tags;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map<String, String> getTags() {
        return tags;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PathResource)) {
            return false;
        }
        PathResource that = (PathResource) other;
        // A null name throws here, while null tags are accepted by Objects.equals and
        // Objects.hash.
        return name.equals(that.name) && Objects.equals(tags, that.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, tags);
    }

    @Override
    public String toString() {
        return name + tags;
    }
}
