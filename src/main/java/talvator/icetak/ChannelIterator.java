package talvator.icetak;

import java.util.Iterator;

/**
 * Goes through the pages of a channel.
 */
public interface ChannelIterator extends Iterator<Result2> {
}
