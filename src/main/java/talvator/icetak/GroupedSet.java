package talvator.icetak;

import java.util.Set;

/**
 * Nodes grouped by key (their data center).
 */
public interface GroupedSet {
    Set<Request2> getGroup(String key);

    Set<String> getGroupKeys();

    /**
     * True when the node was not there yet.
     */
    boolean add(Request2 node);

    /**
     * True when the node was there.
     */
    boolean remove(Request2 node);
}
