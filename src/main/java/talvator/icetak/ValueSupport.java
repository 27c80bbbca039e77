package talvator.icetak;

/**
 * Base of the helpers that hand out config values (ParamResolver).
 */
interface ValueSupport {
}
