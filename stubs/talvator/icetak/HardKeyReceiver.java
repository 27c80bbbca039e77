package talvator.icetak;

/**
 * Stand-in for the Samsung Knox SDK's hard key receiver (vendor SDK), which HardKeyManager hands out.
 */
public class HardKeyReceiver {
}
