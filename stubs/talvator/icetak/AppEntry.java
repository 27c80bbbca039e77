package talvator.icetak;

/**
 * Stand-in for the Samsung Knox SDK's application entry (vendor SDK), listed by KnoxPolicyManager.
 */
public class AppEntry {
}
