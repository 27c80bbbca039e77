/*
 * Adds presence tests and removals by name, by metadata key and by index on top of the raw getters
 * and setters, treating ProtocolValues.UNSET as absent. A removal writes UNSET through the
 * matching setter and returns that setter's SelfT result, which the caller must keep.
 */
package talvator.icetak;

public interface PresenceChecked<SelfT extends PresenceChecked<SelfT>> extends ReadableByKey, Cursor2, WritableByKey<SelfT>, Updatable<SelfT> {

    default boolean containsName(@NonNull2 String name) {
        // The != test compares references, so only the UNSET instance itself counts as missing.
        return this.getRawByName(name) != ProtocolValues.UNSET;
    }

    @NonNull2
    @UseResult
    default SelfT withoutName(@NonNull2 String name) {
        return this.setRawByName(name, ProtocolValues.UNSET);
    }

    default boolean containsKey(@NonNull2 Metadata key) {
        return this.getRawByKey(key) != ProtocolValues.UNSET;
    }

    @NonNull2
    @UseResult
    default SelfT withoutKey(@NonNull2 Metadata key) {
        return this.setRawByKey(key, ProtocolValues.UNSET);
    }

    default boolean isSet(int index) {
        return getRawByIndex(index) != ProtocolValues.UNSET;
    }

    @NonNull2
    @UseResult
    default SelfT withoutIndex(int index) {
        return setRawByIndex(index, ProtocolValues.UNSET);
    }

}
