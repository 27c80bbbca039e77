/*
 * Describes a tuple type as text by joining the descriptions of its component types.
 */
package talvator.icetak;

import java.util.List;

/**
 * A tuple of values of given types (protocol code 0x31).
 */
public final class TupleDataType implements Describable {
    private final List<Describable> componentTypes;

    public TupleDataType(List<Describable> componentTypes) {
        this.componentTypes = componentTypes;
    }

    public List<Describable> getComponentTypes() {
        return componentTypes;
    }

    @Override
    public int getPriority() {
        return 0x31;
    }

    @Override
    public String describe(boolean includeFrozen, boolean pretty) {
        // includeFrozen is passed to each component as well, so components that describe as int
        // and text give "tuple<int, text>", or "frozen<tuple<int, text>>" with any nested types
        // also described frozen.
        StringBuilder sb = new StringBuilder(includeFrozen ? "frozen<tuple<" : "tuple<");
        for (int i = 0; i < componentTypes.size(); i++) {
            sb.append(i > 0 ? ", " : "").append(componentTypes.get(i).describe(includeFrozen, pretty));
        }
        return sb.append(includeFrozen ? ">>" : ">").toString();
    }
}
