package talvator.icetak;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Where a keyspace's data is copied: the replicas of each token of the ring.
 */
public interface ReplicaStrategy {
    Map<Point2, Set<Request2>> computeReplicasByToken(Map<Point2, Request2> primaryReplicas, List<Point2> ring);
}
