package talvator.icetak;

/**
 * A message of the native protocol, known by its opcode; requests and responses each have a
 * codec that reads and writes their body.
 */
public abstract class Message2 {
    public final boolean isResponse;
    public final int opcode;

    protected Message2(boolean isResponse, int opcode) {
        this.isResponse = isResponse;
        this.opcode = opcode;
    }

    /**
     * Reads and writes the body of the messages of one opcode, for one protocol version.
     */
    public abstract static class MessageCodec extends ProtocolCodec {
        public final int opcode;

        protected MessageCodec(int opcode, int protocolVersion) {
            super(protocolVersion);
            this.opcode = opcode;
        }

        public abstract <B> void encode(B target, Message2 message, Serializer<B> serializer);

        public abstract int encodedSize(Message2 message);

        public abstract <B> Message2 decode(B source, Serializer<B> serializer);
    }
}
