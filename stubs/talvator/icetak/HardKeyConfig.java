package talvator.icetak;

/**
 * Stand-in for the Samsung Knox SDK's hard key configuration (vendor SDK), which HardKeyManager hands out.
 */
public class HardKeyConfig {
}
