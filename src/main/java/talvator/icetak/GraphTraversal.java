/*
 * Yields each edge of a graph as an endpoint pair by walking the nodes in order and, for each
 * node, its successors. create picks the directed or undirected subclass. advance moves to the
 * next node and loads its successor iterator, and each subclass's a() drains successors, calling
 * advance whenever they run out.
 */
package talvator.icetak;

import java.util.Iterator;
import java.util.Set;

/**
 * Iterates over the edges of a graph as endpoint pairs, node by node.
 *
 * @param <N> Node parameter type.
 */
abstract class GraphTraversal<N> extends AbstractIterator<EndpointPair<N>> {
    private final Graph<N> graph;

    // Null when traversal has not yet begun.
    protected N currentNode = null;

    /**
     * Starts empty so that the first a() call goes straight to advance, and advance's state check
     * passes.
     */
    protected Iterator<N> successors = EmptyIterators.<N>of().iterator();
    private final Iterator<N> nodeIterator;

    private GraphTraversal(Graph<N> graph) {
        this.graph = graph;
        this.nodeIterator = graph.nodes().iterator();
    }

    /**
     * Directedness is read once here; the chosen subclass fixes how each edge is reported.
     */
    static <N> GraphTraversal<N> create(Graph<N> graph) {
        return graph.isDirected()
                ? new GraphTraversal.DirectedTraversal<>(graph)
                : new GraphTraversal.UndirectedTraversal<>(graph);
    }

    /** Returns true iff a new node has been selected. */
    protected final boolean advance() {
        // Requires the current successors to be exhausted; both a() implementations call advance
        // only after hasNext returns false.
        Preconditions2.checkState(!this.successors.hasNext());
        if (!this.nodeIterator.hasNext()) {
            return false;
        } else {
            this.currentNode = this.nodeIterator.next();
            this.successors = this.graph.successors((N) this.currentNode).iterator();
            return true;
        }
    }

    private static final class UndirectedTraversal<N> extends GraphTraversal<N> {
        /**
         * Holds nodes whose successors have all been reported, so an undirected edge comes out
         * only from the endpoint reached first. For example, with edge {u,v} and u first, (u,v) is
         * yielded, u is marked, and at v u is skipped. A self-loop on u is yielded once, since u
         * is marked only afterwards.
         */
        private Set<N> visited;

        private UndirectedTraversal(Graph<N> graph) {
            super(graph);
            this.visited = Sets.y(graph.nodes().size());
        }

        @Override
        protected EndpointPair<N> a() {
            while (true) {
                while (this.successors.hasNext()) {
                    N successor = this.successors.next();
                    if (!this.visited.contains(successor)) {
                        return EndpointPair.A(this.currentNode, successor);
                    }
                }

                this.visited.add(this.currentNode);
                if (this.advance()) {
                    continue;
                }

                // Dropped once all nodes are done, releasing the set before a() returns b().
                this.visited = null;
                return (EndpointPair<N>) this.b();
            }
        }
    }

    private static final class DirectedTraversal<N> extends GraphTraversal<N> {
        private DirectedTraversal(Graph<N> graph) {
            super(graph);
        }

        @Override
        protected EndpointPair<N> a() {
            do {
                if (this.successors.hasNext()) {
                    // Every successor is yielded, so each directed edge appears exactly once, from
                    // its source node.
                    return EndpointPair.r(this.currentNode, this.successors.next());
                }
            } while (this.advance());

            return (EndpointPair<N>) this.b();
        }
    }
}
