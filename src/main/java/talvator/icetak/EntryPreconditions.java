package talvator.icetak;

/**
 * Checks of the entries put in the immutable maps.
 */
final class EntryPreconditions {
    private EntryPreconditions() {
    }

    /** NullPointerException if the key or the value is null. */
    static void checkKeyValue(Object key, Object value) {
        Checks.checkEntryNotNull(key, value);
    }
}
