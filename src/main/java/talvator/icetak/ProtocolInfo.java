/*
 * Reports a connection's Channel2 and CodecOptions, both declared non-null.
 */
package talvator.icetak;

public interface ProtocolInfo {
    @NonNull
    Channel2 getChannel();

    @NonNull
    CodecOptions protocolVersion();
}
