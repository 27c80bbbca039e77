package talvator.icetak;

import org.apache.tinkerpop.gremlin.structure.io.AbstractIoRegistry;

/**
 * The registry of the custom serializers the driver's buffers use: it registers none, so only
 * the serializer's own types are read and written.
 */
public class NettyIoRegistry extends AbstractIoRegistry {
}
