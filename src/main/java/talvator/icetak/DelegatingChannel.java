package talvator.icetak;

import java.nio.ByteBuffer;

final class DelegatingChannel extends BaseChannel {
    /**
     * Null passes through as null; any other object must be a Result2 or the cast throws
     * ClassCastException.
     */
    public static final BaseChannel.ResultWrapper WRAPPER_FACTORY = new BaseChannel.ResultWrapper() {
        @Override
        public Object wrap(Object obj, RequestContext context) {
            if (obj != null) {
                return new WrappedResult((Result2) obj);
            }
            return null;
        }
    };

    /**
     * Reports the unsupported operation to errorSink and returns null, so callers must handle a
     * null reader.
     */
    @Override
    public LegacyReader getLegacyReader() {
        errorSink.report(ErrorFactory.unsupported());
        return null;
    }

    /**
     * Same contract as getLegacyReader: an error is reported and null is returned.
     */
    @Override
    public LegacyView getLegacyView() {
        errorSink.report(ErrorFactory.unsupported());
        return null;
    }

    DelegatingChannel(ChannelSource source, ChannelOptions options) {
        super(source, options);
    }

    /**
     * Reads, positioned reads and skips all go straight to the delegate, with no state of their
     * own.
     */
    @Override
    public int readInto(ReadContext readContext, ByteBuffer byteBuffer, int i) {
        return getDelegate().readInto(readContext, byteBuffer, i);
    }

    @Override
    public ChannelWriter newWriter() {
        return new DelegatingChannelWriter(this);
    }

    @Override
    public int readAt(int i, ReadTarget target) {
        return getDelegate().readAt(i, target);
    }

    @Override
    public Result2 getFirstPage() {
        return PageResults.of(getContent(), 8);
    }

    @Override
    public Result2 getLastPage() {
        return PageResults.of(getContent(), 8);
    }

    @Override
    public ChannelIterator createIterator() {
        return ChannelIterators.forChannel(this);
    }

    @Override
    public long skipBytes(SkipRequest request) {
        return getDelegate().skipBytes(request);
    }
}
