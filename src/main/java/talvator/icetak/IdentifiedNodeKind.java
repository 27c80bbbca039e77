/*
 * Adds three int ids to a NodeKind's kind and payload; all five values are fixed in the
 * constructor and read back through plain getters, and no id is checked, so zero or negative ids
 * are stored as given.
 */
package talvator.icetak;

/**
 * A NodeKind that also carries up to three ids, which NodeKind.matchesFirst/Second/Third compare.
 */
public class IdentifiedNodeKind extends NodeKind {

    private final int firstId;
    private final int secondId;
    private final int thirdId;

    public IdentifiedNodeKind(int kind, int payload, int firstId, int secondId, int thirdId) {
        super(kind, payload);
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
    }

    public int getFirstId() {
        return firstId;
    }

    public int getSecondId() {
        return secondId;
    }

    public int getThirdId() {
        return thirdId;
    }
}
