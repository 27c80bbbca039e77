/*
 * Read-only view of one node's identity, network addresses, placement and cluster metadata.
 * Addresses come as Optional and are marked non-null. peerId, extras, datacenter, rack,
 * partitioner, version and tokens are marked nullable, so callers must check them before use.
 */
package talvator.icetak;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

/**
 * Information about a single node.
 */
public interface NodeInfo
{
    @NonNull2
    public UUID hostId();

    @NonNull2
    public Optional<InetSocketAddress> broadcastAddress();

    @Nullable2
    public UUID peerId();

    @NonNull2
    public Optional<InetSocketAddress> rpcAddress();

    @Nullable2
    public Map<String, Object> extras();

    /**
     * Data center this node belongs to
     */
    @Nullable2
    public String datacenter();

    @NonNull2
    public NodeStatus status();

    /**
     * Rack this node belongs to
     */
    @Nullable2
    public String rack();

    @NonNull2
    public Optional<InetSocketAddress> listenAddress();

    @Nullable2
    public String partitioner();

    @Nullable2
    public String version();

    @Nullable2
    public Set<String> tokens();
}
