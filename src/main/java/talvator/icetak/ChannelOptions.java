package talvator.icetak;

/**
 * The options a channel is made with: where its errors go.
 */
final class ChannelOptions {

    final ErrorSink errorSink;

    ChannelOptions(ErrorSink errorSink) {
        this.errorSink = errorSink;
    }
}
