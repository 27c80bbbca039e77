package talvator.icetak;

import java.util.Set;

/**
 * A graph of nodes of type N: its nodes, whether its edges are directed, and the successors of a
 * node (the nodes its edges lead to).
 */
interface Graph<N> {
    Set<N> nodes();

    boolean isDirected();

    Set<N> successors(N node);
}
