package talvator.icetak;

/**
 * A record of a given kind, made for an event.
 */
public abstract class BaseRecord {
    private final int kind;
    private final int event;

    protected BaseRecord(int kind, int event) {
        this.kind = kind;
        this.event = event;
    }

}
