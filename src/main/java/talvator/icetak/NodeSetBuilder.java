package talvator.icetak;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects nodes in the order they are added, once each; build gives them as an unmodifiable
 * set and the builder can be cleared for the next one.
 */
public class NodeSetBuilder {
    private final Set<Request2> nodes = new LinkedHashSet<>();

    public NodeSetBuilder add(Request2 node) {
        nodes.add(node);
        return this;
    }

    public void clear() {
        nodes.clear();
    }

    public Set<Request2> build() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(nodes));
    }
}
