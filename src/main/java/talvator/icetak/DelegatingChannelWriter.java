package talvator.icetak;

/**
 * The writer of a DelegatingChannel.
 */
final class DelegatingChannelWriter implements ChannelWriter {

    final BaseChannel channel;

    DelegatingChannelWriter(BaseChannel channel) {
        this.channel = channel;
    }
}
