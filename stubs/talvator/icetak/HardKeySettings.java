package talvator.icetak;

/**
 * Stand-in for the Samsung Knox SDK's hard key settings (vendor SDK), which HardKeyManager hands out.
 */
public class HardKeySettings {
}
