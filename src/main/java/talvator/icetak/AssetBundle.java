package talvator.icetak;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Fields are final but the buffer and map are stored as given, so later changes by the caller show
 * through.
 */
@Tagged
public class AssetBundle {
    public final ByteBuffer buffer;
    public final String name;
    public final Metadata key;
    public final Map<String, ByteBuffer> buffers;

    public AssetBundle(ByteBuffer buffer, String name, Metadata key, Map<String, ByteBuffer> map) {
        this.buffer = buffer;
        this.name = name;
        this.key = key;
        this.buffers = map;
    }

    /**
     * A null key gives a descriptor with a null value rather than failing.
     */
    public AssetDescriptor toDescriptor() {
        Metadata metadata = this.key;
        return new AssetDescriptor(this.name, metadata == null ? null : metadata.getValue());
    }
}
