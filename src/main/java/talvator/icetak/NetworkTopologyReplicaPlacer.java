/*
 * Computes, for every token on a ring, the replica nodes chosen by per-datacenter replication
 * factors parsed from the options map. From each token it walks the ring forward, taking nodes of
 * configured datacenters until each holds its factor or all its alive nodes, and spreading picks
 * over distinct racks before reusing one. Scratch maps are rebuilt for every token, while the
 * alive counts and the set of already warned datacenters are shared across the whole call.
 */
package talvator.icetak;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TypeHandlerMarker
class NetworkTopologyReplicaPlacer
    implements ReplicaStrategy
{
    private static final Logger LOG = LoggerFactory.getLogger( NetworkTopologyReplicaPlacer.class );

    /**
     * Kept only to be printed in the shortfall warning.
     */
    private final Map<String, String> replicationOptions;

    private final Map<String, ReplicationFactor> dcReplicationFactors;

    /**
     * Used only as the log prefix.
     */
    private final String localDc;

    NetworkTopologyReplicaPlacer( Map<String, String> replicationOptions, String localDc ) {
        this.replicationOptions = replicationOptions;
        Defaults.Builder<String, ReplicationFactor> dcBuilder = Defaults.<String, ReplicationFactor>builder();
        for ( Map.Entry<String, String> entry : replicationOptions.entrySet() ) {
            // Every key except "class" is read as a datacenter name with its factor string.
            if ( !entry.getKey().equals( "class" ) ) {
                dcBuilder.put( entry.getKey(), ReplicationFactor.fromString( entry.getValue() ) );
            }
        }
        this.dcReplicationFactors = dcBuilder.build();
        this.localDc = localDc;
    }

    /**
     * A datacenter is satisfied at min(factor, alive nodes), e.g. factor 3 with only 2 alive nodes
     * is met at 2, so a small datacenter does not keep the walk going.
     */
    private boolean hasReplicationFactorsMet( Map<String, Set<Request2>> dcCounts, Map<String, Integer> dcAlives ) {
        for ( Map.Entry<String, Set<Request2>> entry : dcCounts.entrySet() ) {
            String dc = entry.getKey();
            int alive = dcAlives.get( dc ) == null ? 0 : dcAlives.get( dc );
            if ( entry.getValue().size() < Math.min( dcReplicationFactors.get( dc ).getCount(), alive ) ) return false;
        }
        return true;
    }

    /**
     * Maps each datacenter to the racks its nodes sit on, the count the rack spreading below must
     * reach.
     */
    private Map<String, Set<String>> groupReplicasByDc( Iterable<Request2> replicas ) {
        Map<String, Set<String>> dcRacks = new HashMap<String, Set<String>>();
        for ( Request2 replica : replicas )
            dcRacks.computeIfAbsent( replica.getDatacenter(), NetworkTopologyReplicaPlacer::newReplicaSet ).add( replica.getRack() );
        return dcRacks;
    }

    /**
     * Wraps past the end so a walk near the last token continues from the first; e.g. size 5 and i
     * 6 give position 1.
     */
    private static Point2 replicaAt( int i, List<Point2> ring ) {
        return ring.get( i % ring.size() );
    }

    @Override
    public Map<Point2, Set<Request2>> computeReplicasByToken( Map<Point2, Request2> primaryReplicas, List<Point2> ring ) {
        Defaults.Builder<Point2, Set<Request2>> allReplicaMap = Defaults.<Point2, Set<Request2>>builder();
        //Initialize the currentDcRacks
        Map<String, Set<String>> currentDcRacks = groupReplicasByDc( primaryReplicas.values() );
        // Counts per datacenter the nodes yielded by SC0.v over the primaries, the upper bound
        // used in hasReplicationFactorsMet.
        Map<String, Integer> dcReplicasAlive = Ua0.k0( dcReplicationFactors.size() );
        Set<String> dcSetToWarn = SC0.y( dcReplicationFactors.size() );
        NodeSetBuilder replicas = new NodeSetBuilder();
        for ( Request2 replica : SC0.v( primaryReplicas.values() ) ) {
            dcReplicasAlive.merge( replica.getDatacenter(), 1, Integer::sum );
        }

        for ( int index = 0; index < ring.size(); index++ ) {
            // The builder is reused for every token, so it must be emptied before this token's
            // replicas are collected.
            replicas.clear();

            Map<String, Set<Request2>> dcReplicas = new HashMap<String, Set<Request2>>();
            Map<String, Set<String>> dcRacks = new HashMap<String, Set<String>>();
            Map<String, Set<Request2>> skippedDcReplicas = new HashMap<String, Set<Request2>>();

            // Every configured datacenter gets empty scratch entries, so the lookups below find
            // them and unconfigured datacenters are detected by absence.
            for ( String dc : dcReplicationFactors.keySet() ) {
                dcReplicas.put( dc, new HashSet<Request2>() );
                dcRacks.put( dc, new HashSet<String>() );
                skippedDcReplicas.put( dc, new LinkedHashSet<Request2>() );
            }

            // The count bound ends the walk after one full lap even when some factor can never be
            // reached.
            for ( int count = 0; count < ring.size() && !hasReplicationFactorsMet( dcReplicas, dcReplicasAlive );
                  count++ ) {
                Point2 token = replicaAt( index + count, ring );
                Request2 replica = primaryReplicas.get( token );
                String dc = replica.getDatacenter();

                // Do not try to add a replica to a DC that doesn't exist or to a list that already contains too many replicas.
                if ( dc == null || !dcReplicas.containsKey( dc ) ) continue;

                int rf = dcReplicationFactors.get( dc ).getCount();
                Set<Request2> dcReplicaReplicas = dcReplicas.get( dc );
                // A datacenter that already holds its factor ignores further nodes; since these
                // are HashSets, meeting the same node again adds nothing.
                if ( dcReplicaReplicas.size() >= rf ) continue;

                String rack = replica.getRack();
                // While not all racks of the DC are used yet, replicas on an already used rack are deferred.
                if ( rack != null && dcRacks.get( dc ).size() != currentDcRacks.get( dc ).size() ) {
                    if ( dcRacks.get( dc ).contains( rack ) ) {
                        skippedDcReplicas.get( dc ).add( replica );
                        continue;
                    }

                    replicas.add( replica );
                    dcReplicaReplicas.add( replica );
                    dcRacks.get( dc ).add( rack );

                    // Once all racks are used, add the deferred replicas
                    if ( dcRacks.get( dc ).size() == currentDcRacks.get( dc ).size() ) {
                        // Deferred nodes are added in the order they were met, stopping at the
                        // factor.
                        for ( Request2 skipReplica : skippedDcReplicas.get( dc ) ) {
                            if ( dcReplicaReplicas.size() >= rf ) {
                                break;
                            }
                            replicas.add( skipReplica );
                            dcReplicaReplicas.add( skipReplica );
                        }
                    }
                    continue;
                }
                replicas.add( replica );
                dcReplicaReplicas.add( replica );

            }

            // Warn if could not reach RF for all DCs
            for ( Map.Entry<String, Set<Request2>> entry : dcReplicas.entrySet() ) {
                String dc = entry.getKey();
                int rf = dcReplicationFactors.get( dc ).getCount();
                int actualRf = entry.getValue().size();
                if ( actualRf < rf && !dcSetToWarn.contains( dc ) ) {
                    LOG.warn(
                        "[{}] Error while computing token map for replication settings {}: could not achieve replication factor {} for datacenter {} (found only {} replicas).",
                        localDc, replicationOptions, rf, dc, actualRf );
                    dcSetToWarn.add( dc );
                }
            }

            allReplicaMap.put( ring.get( index ), replicas.build() );
        }

        return allReplicaMap.build();
    }

    /**
     * Ignores the datacenter name; it only supplies a fresh rack set for computeIfAbsent.
     */
    private static Set newReplicaSet( String dc ) {
        return new HashSet<String>();
    }

}
