package talvator.icetak;

/**
 * Associates an item to a key.
 */
public interface ItemLookup {

  /**
   * Returns the item for the given name.
   */
  @NonNull2
  default LookupResult findByName(@NonNull2 String key) {
    // Names are turned into a Metadata key, so implementations only need findByKey.
    return findByKey(Metadata.forName(key));
  }

  /**
   * Returns the item for the given key.
   */
  @NonNull2
  LookupResult findByKey(@NonNull2 Metadata key);

}
