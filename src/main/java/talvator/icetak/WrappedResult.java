package talvator.icetak;

/**
 * A result handed to a caller through a channel's ResultWrapper; reads and writes go to the result.
 */
final class WrappedResult implements Result2 {

    private final Result2 result;

    WrappedResult(Result2 result) {
        this.result = result;
    }

    @Override
    public byte getByte(long offset) {
        return result.getByte(offset);
    }

    @Override
    public void putByte(long offset, byte value) {
        result.putByte(offset, value);
    }
}
