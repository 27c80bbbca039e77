package talvator.icetak;

/**
 * Stand-in for the Samsung Knox SDK's keyed item (vendor SDK), stored per key by KnoxPolicyManager.
 */
public class KeyedItem {
}
