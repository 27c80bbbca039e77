package talvator.icetak;

/**
 * Pages of a result.
 */
final class PageResults {

    private PageResults() {
    }

    /** The first size bytes of content; an offset past them is out of bounds. */
    static Result2 of(Result2 content, int size) {
        return new Result2() {
            @Override
            public byte getByte(long offset) {
                return content.getByte(check(offset));
            }

            @Override
            public void putByte(long offset, byte value) {
                content.putByte(check(offset), value);
            }

            private long check(long offset) {
                if (offset < 0 || offset >= size) {
                    throw new IndexOutOfBoundsException("Offset " + offset + " outside a page of " + size);
                }
                return offset;
            }
        };
    }
}
