/*
 * Carries an opaque ByteBuffer payload as a message of type 15. Its codec decodes by wrapping
 * whatever buffer the serializer reads, and encodes by writing that buffer back out. The reported
 * size comes from the same payload.
 */
package talvator.icetak;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AuthResponse extends Message2
{
    public static class AuthResponseCodec extends Message2.MessageCodec
    {

        @Override
        public <B> Message2 decode(B source, Serializer<B> serializer)
        {
            ByteBuffer bytebuffer;
            bytebuffer = serializer.readBuffer(source);
            // The decoded message keeps the serializer's buffer as its payload.
            return new AuthResponse(bytebuffer);
        }

        @Override
        public <B> void encode(B target, Message2 message, Serializer<B> serializer)
        {
            ByteBuffer payload = ((AuthResponse)message).payload;
            // A null payload goes to the serializer as is, with no mark, reset or release.
            if(payload == null)
            {
                serializer.writeBuffer(payload, target);
                return;
            } else
            {
                // Keep the buffer position intact while writing it out
                ((Buffer)payload).mark();
                // Writing moves the buffer position, and reset returns it to the mark. The
                // non-null path then always ends with BufferUtil.release on the payload.
                serializer.writeBuffer(payload, target);
                ((Buffer)payload).reset();
                BufferUtil.release(payload);
                return;
            }
        }

        @Override
        public int encodedSize(Message2 message)
        {
            // Must agree with what writeBuffer emits for the same payload, null included.
            return BufferSizes.sizeOf(((AuthResponse)message).payload);
        }

        public AuthResponseCodec(int i)
        {
            // Type code 15 here must match the 15 the message passes to Message2.
            super(15, i);
        }
    }


    public final ByteBuffer payload;

    public AuthResponse(ByteBuffer bytebuffer)
    {
        super(false, 15);
        payload = bytebuffer;
    }

    @Override
    public String toString()
    {
        return "AUTH_RESPONSE";
    }


}
