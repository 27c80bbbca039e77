/*
 * Immutable event record of base type 2 holding two small ids, a priority, an optional data block
 * and two long values. Each package constructor fills a different subset of these and routes
 * through the one private constructor. The value 255 marks an id as unset, which hasPrimaryId and
 * hasSecondaryId test, and a null blob means there is no data block.
 */
package talvator.icetak;

public class WaitRecord extends BaseRecord {
    private final int primaryId;
    private final int secondaryId;
    private final int priority;
    private final DataBlock blob;
    private final long deadline;
    private final long sequence;
    private final ExtraData extra;

    WaitRecord(Reg handle, int event) {
        this(handle.getIndex(), 255, 0, null, 0, 0, event, null);
    }

    WaitRecord(Reg handle, ExtraData extra, int event) {
        this(handle.getIndex(), 255, 0, null, 0, 0, event, null);
    }

    /**
     * Only the data block and the sequence are set; both ids stay at 255, so neither id check
     * returns true.
     */
    WaitRecord(DataBlock id, long id2, int event) {
        this(255, 255, 0, id, 0, id2, event, null);
    }

    WaitRecord(Reg handle, long event2, int event) {
        this(handle.getIndex(), 255, 0, null, 0, event2, event, null);
    }

    /**
     * The two Reg indexes fill both ids, parentId becomes the priority and idleMs is stored as the
     * sequence.
     */
    WaitRecord(Reg id, Reg requestId, int parentId, long idleMs, int event) {
        this(id.getIndex(), requestId.getIndex(), parentId, null, 0, idleMs, event, null);
    }

    /**
     * The primary id is set to 0 rather than 255, so hasPrimaryId returns true for records built
     * here.
     */
    WaitRecord(DataBlock requestId, Reg id, int parentId, long idleMs, int event) {
        this(0, id.getIndex(), parentId, requestId, 0, idleMs, event, null);
    }

    /**
     * pid is stored as the deadline and detail as the sequence, while both ids stay unset.
     */
    WaitRecord(long pid, long detail, int event) {
        this(255, 255, 0, null, pid, detail, event, null);
    }

    /**
     * The arguments are reordered on the way through: event3 becomes the deadline, event2 the
     * priority and event4 the sequence.
     */
    WaitRecord(long event3, Reg handle, int event2, long event4, int event) {
        this(255, handle.getIndex(), event2, null, event3, event4, event, null);
    }

    private WaitRecord(int primaryId, int secondaryId, int priority, DataBlock blob, long deadline, long sequence, int event, ExtraData extra) {
        // The base record receives the fixed type 2 and the event code.
        super(2, event);
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.priority = priority;
        this.blob = blob;
        this.deadline = deadline;
        this.sequence = sequence;
        this.extra = extra;
    }

    public final int getPriority() {
        return priority;
    }

    public final long getDeadline() {
        return deadline;
    }

    public final int getPrimaryId() {
        return primaryId;
    }

    public final long getSequence() {
        return sequence;
    }

    public final boolean hasPrimaryId() {
        return primaryId != 255;
    }

    boolean hasSecondaryId() {
        return secondaryId != 255;
    }

    public final boolean hasBlob() {
        return blob != null;
    }


    public final int getSecondaryId() {
        return secondaryId;
    }

    public final DataBlock getBlob() {
        return blob;
    }

}
