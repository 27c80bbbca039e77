/*
 * Pairs an integer kind code with a payload. The isKindN checks compare getKind with the fixed
 * values 0 to 4, so a subclass that overrides getKind changes their results. Each matches check
 * returns false unless the object is an IdentifiedNodeKind, and in that case compares one of its
 * three ids.
 */
package talvator.icetak;

public class NodeKind {
    private final int kind;
    private final int payload;

    public NodeKind(int kind, int payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public boolean isKind3() {
        return getKind() == 3;
    }

    public boolean isKind4() {
        return getKind() == 4;
    }

    public boolean isKind2() {
        return getKind() == 2;
    }

    public boolean isKind0() {
        return getKind() == 0;
    }

    public boolean isKind1() {
        return getKind() == 1;
    }

    public final boolean matchesFirst(int id) {
        return (this instanceof IdentifiedNodeKind) && ((IdentifiedNodeKind) this).getFirstId() == id;
    }

    public final boolean matchesSecond(int id) {
        return (this instanceof IdentifiedNodeKind) && ((IdentifiedNodeKind) this).getSecondId() == id;
    }

    public final boolean isKind1OrKind2() {
        return isKind2() || isKind1();
    }

    /**
     * Kind 2 passes whatever id is given; any other kind passes only if it is an
     * IdentifiedNodeKind whose third id equals id.
     */
    public final boolean isKind2OrMatches(int id) {
        return isKind2() || matchesThird(id);
    }

    public final boolean matchesThird(int id) {
        return (this instanceof IdentifiedNodeKind) && ((IdentifiedNodeKind) this).getThirdId() == id;
    }

    public int getKind() {
        return this.kind;
    }

    public int getPayload() {
        return this.payload;
    }
}
