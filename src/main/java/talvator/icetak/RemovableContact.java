package talvator.icetak;

/**
 * A host contact entry that the plug-in added and removes again.
 */
public interface RemovableContact {
    void removeFromContacts();
}
