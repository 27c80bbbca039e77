package talvator.icetak;

import java.nio.ByteOrder;

/**
 * The machine code is generated for: its byte order.
 */
public final class Platform {
    /**
     * The machine this JVM runs on.
     */
    public static final Platform defaultPlatform = new Platform(ByteOrder.nativeOrder());

    final ByteOrder byteOrder;

    public Platform(ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }
}
