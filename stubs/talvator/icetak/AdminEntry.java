package talvator.icetak;

/**
 * Stand-in for the Samsung Knox SDK's device admin entry (vendor SDK), listed by KnoxPolicyManager.
 */
public class AdminEntry {
}
