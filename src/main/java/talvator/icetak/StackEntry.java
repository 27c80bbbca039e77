package talvator.icetak;

/**
 * What PropertySetterRule keeps for an element between isApplicable and end.
 */
class StackEntry {

    final PropertySetter propertySetter;
    final PropertyKind aggregationType;
    final String propertyName;

    StackEntry(PropertySetter propertySetter, PropertyKind aggregationType, String propertyName) {
        this.propertySetter = propertySetter;
        this.aggregationType = aggregationType;
        this.propertyName = propertyName;
    }
}
