package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * The bytes a channel reads: into a buffer, at a position, skipped, or all of them.
 */
interface ChannelSource {

    int readInto(ReadContext readContext, ByteBuffer byteBuffer, int i);

    int readAt(int i, ReadTarget target);

    long skipBytes(SkipRequest request);

    Result2 getContent();
}
