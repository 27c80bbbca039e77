/*
 * Turns a channel's first and last pages into a ChannelIterator that gives exactly those two, in
 * that order.
 */
package talvator.icetak;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Iterators over channels.
 */
final class ChannelIterators {

    private ChannelIterators() {
    }

    /** The channel's first page, then its last. */
    static ChannelIterator forChannel(BaseChannel channel) {
        // Both pages are fetched here, when the iterator is made, not as it advances.
        Iterator<Result2> pages = Arrays.asList(channel.getFirstPage(), channel.getLastPage()).iterator();
        return new ChannelIterator() {
            @Override
            public boolean hasNext() {
                return pages.hasNext();
            }

            @Override
            public Result2 next() {
                return pages.next();
            }
        };
    }
}
