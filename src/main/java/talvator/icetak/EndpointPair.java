package talvator.icetak;

import java.util.Objects;

/**
 * The two nodes of an edge: source and target of a directed edge (r), or the two ends of an
 * undirected one (A), which equal each other in either order.
 */
final class EndpointPair<N> {
    private final N nodeU;
    private final N nodeV;
    private final boolean ordered;

    private EndpointPair(N nodeU, N nodeV, boolean ordered) {
        this.nodeU = Preconditions2.checkNotNull(nodeU);
        this.nodeV = Preconditions2.checkNotNull(nodeV);
        this.ordered = ordered;
    }

    /** The pair of a directed edge from source to target. */
    static <N> EndpointPair<N> r(N source, N target) {
        return new EndpointPair<>(source, target, true);
    }

    /** The pair of an undirected edge between nodeU and nodeV. */
    static <N> EndpointPair<N> A(N nodeU, N nodeV) {
        return new EndpointPair<>(nodeU, nodeV, false);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EndpointPair)) {
            return false;
        }
        EndpointPair<?> that = (EndpointPair<?>) object;
        if (ordered != that.ordered) {
            return false;
        }
        return nodeU.equals(that.nodeU) && nodeV.equals(that.nodeV)
                || !ordered && nodeU.equals(that.nodeV) && nodeV.equals(that.nodeU);
    }

    @Override
    public int hashCode() {
        return ordered ? Objects.hash(nodeU, nodeV) : nodeU.hashCode() + nodeV.hashCode();
    }

    @Override
    public String toString() {
        return ordered ? "<" + nodeU + " -> " + nodeV + ">" : "[" + nodeU + ", " + nodeV + "]";
    }
}
