package talvator.icetak;

/**
 * Stand-in for the Samsung Knox SDK's component info entry (vendor SDK), listed by KnoxPolicyManager.
 */
public class ComponentInfoEntry {
}
