/*
 * Holds a chat session's latest text message as read from JSON by Jackson. Unknown JSON fields are
 * skipped rather than failing the read.
 */
package com.galdetix.android.icet.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LastTextMessage {

    /**
     * The element type is left open as Object, so Jackson fills it with plain JSON values such as
     * maps, lists, strings and numbers.
     */
    private List<Object> attachments;
    private String content;
    /**
     * These are primitive longs, so when the JSON omits created or modified they stay 0. The
     * reference fields instead stay null when absent.
     */
    private long created;
    private String creator;
    /**
     * A null list means the JSON had no fileDataIds entry, which differs from an empty array.
     */
    private List<String> fileDataIds;
    private String messageId;
    private long modified;
    private String sessionId;

    public List<Object> getAttachments() {
        return attachments;
    }

    public String getContent() {
        return content;
    }

    public long getCreated() {
        return created;
    }

    public String getCreator() {
        return creator;
    }

    public List<String> getFileDataIds() {
        return fileDataIds;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getModified() {
        return modified;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setAttachments(List<Object> attachments) {
        this.attachments = attachments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setFileDataIds(List<String> fileDataIds) {
        this.fileDataIds = fileDataIds;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
