package talvator.icetak;

/**
 * A set of elements of one type (protocol code 0x22).
 */
public final class SetDataType implements Describable {
    private final Describable elementType;

    public SetDataType(Describable elementType) {
        this.elementType = elementType;
    }

    public Describable getDataType() {
        return elementType;
    }

    @Override
    public int getPriority() {
        return 0x22;
    }

    @Override
    public String describe(boolean includeFrozen, boolean pretty) {
        return "set<" + elementType.describe(includeFrozen, pretty) + ">";
    }
}
