/*
 * Indexed, sized sequence of Describable items annotated non-null, extending ProtocolInfo.
 */
package talvator.icetak;

public interface IndexedItemList extends ProtocolInfo {
    @NonNull2
    Describable getItem(int i);

    int size();
}
