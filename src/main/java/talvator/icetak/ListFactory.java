package talvator.icetak;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists built with their expected size: unmodifiable ones (those of ImmutableList2) through a
 * builder, or a plain modifiable list.
 */
public abstract class ListFactory<E> extends ImmutableList2<E> {
    private ListFactory() {
    }

    public static <E> Builder<E> builderWithSize(int expectedSize) {
        return builderWithCapacity(expectedSize);
    }

    public static <E> List<E> newListWithCapacity(int capacity) {
        return new ArrayList<>(capacity);
    }
}
