package talvator.icetak;

/**
 * Stand-in for the Samsung Knox SDK's user entry (vendor SDK), listed by KnoxPolicyManager.
 */
public class UserEntry {
}
