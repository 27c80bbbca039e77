package talvator.icetak;

/**
 * What declares a member: the interface of the native library it belongs to.
 */
public interface MemberContext {
}
