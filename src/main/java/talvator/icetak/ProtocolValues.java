package talvator.icetak;

/**
 * The protocol's marker values (UNSET), as the row types name them.
 */
public final class ProtocolValues extends BufferMarkers {
    private ProtocolValues() {
    }
}
