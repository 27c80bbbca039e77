package talvator.icetak;

/**
 * Stand-in for the Samsung Knox SDK's hard key policy (vendor SDK), which HardKeyManager hands out.
 */
public class HardKeyPolicy {
}
