package talvator.icetak;

/**
 * One conversation in the chat inbox: its text-message session, the entity it is about (the other
 * person of a direct chat, or the channel), its title, the last sender and how many messages
 * arrived since it was last open.
 */
public class UnreadEntry {
    public enum Type {
        PERSON,
        GROUP,
        CHANNEL
    }

    private final String sessionId;
    private final String uid;
    private final Type type;
    private String subtitle;
    private String sender;
    private String displayName;
    private String lastMessage;
    private long timestamp;
    private int count;

    public UnreadEntry(String sessionId, String uid, Type type, String subtitle) {
        this.sessionId = sessionId;
        this.uid = uid;
        this.type = type;
        this.subtitle = subtitle;
    }

    public String getId() {
        return sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUid() {
        return uid;
    }

    public Type getType() {
        return type;
    }

    public Type getKind() {
        return type;
    }

    public boolean isGroup() {
        return type != Type.PERSON;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /** The other person's name in a direct chat. */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
