package talvator.icetak;

/**
 * How many copies of the data a data center holds: "3", or "3/1" for 3 of which 1 transient.
 */
public final class ReplicationFactor {
    private final int count;
    private final int transientCount;

    public ReplicationFactor(int count, int transientCount) {
        this.count = count;
        this.transientCount = transientCount;
    }

    public static ReplicationFactor fromString(String text) {
        int slash = text.indexOf('/');
        if (slash < 0) {
            return new ReplicationFactor(Integer.parseInt(text.trim()), 0);
        }
        return new ReplicationFactor(Integer.parseInt(text.substring(0, slash).trim()),
                Integer.parseInt(text.substring(slash + 1).trim()));
    }

    /**
     * All the copies, transient ones included.
     */
    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return transientCount == 0 ? String.valueOf(count) : count + "/" + transientCount;
    }
}
