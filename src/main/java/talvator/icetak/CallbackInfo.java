package talvator.icetak;

/**
 * What an argument's post-call callback is handed besides the values: the object the argument is
 * synchronised with.
 */
public interface CallbackInfo {
}
