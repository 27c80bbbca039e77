package talvator.icetak;

/**
 * How an object takes a property: set or added, as a plain value or as a component; or not at all.
 */
public enum PropertyKind {
    NOT_FOUND,
    AS_BASIC_PROPERTY,
    AS_COMPLEX_PROPERTY,
    AS_BASIC_PROPERTY_COLLECTION,
    AS_COMPLEX_PROPERTY_COLLECTION
}
