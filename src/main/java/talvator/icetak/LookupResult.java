package talvator.icetak;

/**
 * What an ItemLookup finds for a key.
 */
public interface LookupResult {
}
