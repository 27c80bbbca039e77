package talvator.icetak;

/**
 * Something that holds config values by index, for a ParamResolver.
 */
interface ValueOwner {
}
