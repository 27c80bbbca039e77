package talvator.icetak;

/**
 * A socket message header (struct msghdr): the buffers and control data of one message.
 */
public interface MessageHeader {
}
