package talvator.icetak;

/**
 * Converts a member's Java value to and from its native value.
 */
public interface MemberConverter {
}
