/*
 * Combines Identifiable and ItemLookup, declaring no members of its own.
 */
package talvator.icetak;

public interface PluginHandler extends Identifiable, ItemLookup {
}
