package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * A channel over a source of bytes: reads, skips, pages, a writer and an iterator; errors go to the
 * error sink of its options.
 */
abstract class BaseChannel {

    /** Wraps what a request answers for the caller. */
    public interface ResultWrapper {
        Object wrap(Object obj, RequestContext context);
    }

    private final ChannelSource source;
    protected final ErrorSink errorSink;

    BaseChannel(ChannelSource source, ChannelOptions options) {
        this.source = source;
        this.errorSink = options.errorSink;
    }

    /** The source that reads and skips go to. */
    protected ChannelSource getDelegate() {
        return source;
    }

    /** All that the source holds. */
    protected Result2 getContent() {
        return source.getContent();
    }

    public abstract LegacyReader getLegacyReader();

    public abstract LegacyView getLegacyView();

    public abstract int readInto(ReadContext readContext, ByteBuffer byteBuffer, int i);

    public abstract ChannelWriter newWriter();

    public abstract int readAt(int i, ReadTarget target);

    public abstract Result2 getFirstPage();

    public abstract Result2 getLastPage();

    public abstract ChannelIterator createIterator();

    public abstract long skipBytes(SkipRequest request);
}
