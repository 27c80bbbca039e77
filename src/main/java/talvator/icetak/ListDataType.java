/*
 * Describes a list type of one element type. It reports code 0x20 as its priority and renders as
 * list<element>, with the element rendered by its own describe.
 */
package talvator.icetak;

/**
 * A list of elements of one type (protocol code 0x20).
 */
public final class ListDataType implements Describable {
    private final Describable elementType;

    public ListDataType(Describable elementType) {
        this.elementType = elementType;
    }

    public Describable getDataType() {
        return elementType;
    }

    @Override
    public int getPriority() {
        return 0x20;
    }

    @Override
    public String describe(boolean includeFrozen, boolean pretty) {
        // Both flags go unchanged to the element, so nesting works: an element describing itself
        // as "int" gives "list<int>".
        return "list<" + elementType.describe(includeFrozen, pretty) + ">";
    }
}
