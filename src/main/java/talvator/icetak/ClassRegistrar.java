/*
 * Registers codecs with a registry builder in two groups: a first batch passed through add, then a
 * chain passed through addNext. The chain includes a Dispatch.Table and a
 * Collection.CollectionCodec, each built from its own array of handlers or element codecs. Every
 * codec and handler receives the same constructor argument, 0x42.
 */
package talvator.icetak;

public class ClassRegistrar implements CodecRegistry.Registrar {

    @Override
    public void register(CodecRegistry.Registrar.Builder b) {

        // The first group goes through add; these nine codecs are separate from the addNext chain
        // below.
        b
        .add(new AuthResponse.AuthResponseCodec(0x42))
        .add(new HelloCodec(0x42))
        .add(new PingCodec(0x42))
        .add(new Frame.Codec(0x42))
        .add(new RequestCodec(0x42))
        .add(new BroadcastCodec(0x42))
        .add(new Envelope.Codec(0x42))
        .add(new Notice.Codec(0x42))
        .add(new Status.Codec(0x42));

        // The second group is passed through addNext instead of add, in the order written.
        b
        .addNext(new Token.Codec(0x42))
        .addNext(new Session.Codec(0x42))
        .addNext(new Ack.Codec(0x42))
        .addNext(new Dispatch.Table(0x42, new Dispatch.Handler[] {
        new Dispatch.CodeHandler(0, 0x42),
        new Dispatch.CodeHandler(10, 0x42),
        new Dispatch.CodeHandler(256, 0x42),
        new Dispatch.CodeHandler(4097, 0x42),
        new Dispatch.CodeHandler(4098, 0x42),
        new Dispatch.CodeHandler(4099, 0x42),
        new Dispatch.CodeHandler(8192, 0x42),
        new Dispatch.CodeHandler(8448, 0x42),
        new Dispatch.CodeHandler(8704, 0x42),
        new Dispatch.CodeHandler(8960, 0x42),
        new Version.Codec(0x42),
        new Ticket.Codec(0x42),
        new Capability.Codec(0x42),
        new Heartbeat.Codec(0x42),
        new Metadata.Codec(0x42),
        new Payload.Codec(0x42),
        new Label.Codec(0x42),
        new Checksum.Codec(0x42),
        new Dispatch.CodeHandler(32768, 0x42)
        }))
        .addNext(new Group.Codec(0x42))
        .addNext(new Settings.Codec(0x42))
        .addNext(new Collection.CollectionCodec(0x42, new Collection.Element[] {
        new Alert.Codec(0x42),
        new Event.Codec(0x42),
        new Fault.Codec(0x42),
        new LocationCodec(0x42),
        new BoundsCodec(0x42)
        }))
        .addNext(new Footer.Codec(0x42));
        
    }
}
