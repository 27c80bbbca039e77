/*
 * Mutable chat message record, filled through its constructors and setters. getSenderFullName is
 * the only method with logic: it joins the sender's name parts into one display string.
 */
package com.galdetix.android.icet.chat;

public class Message {
    private String messageId;
    private String senderId;
    private String receiverId;
    private String messageText;
    private String messageType;
    private String attachmentUrl;
    private String attachmentContentType;
    private long timestamp;
    /**
     * The field is named isRead, but its accessors are isRead and setRead.
     */
    private boolean isRead;
    private String status;
    private String groupId;
    private String senderFirstName;
    private String senderLastName;

    /**
     * The no-arg constructor leaves every reference field null, timestamp at 0 and isRead false.
     */
    public Message() {}

    /**
     * Sets only the five core fields. Receiver, attachment, status, group and name fields stay
     * null, and isRead stays false, until their setters are called.
     */
    public Message(String messageId, String senderId, String messageText, String messageType, long timestamp) {
        this.messageId = messageId;
        this.senderId = senderId;
        this.messageText = messageText;
        this.messageType = messageType;
        this.timestamp = timestamp;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getAttachmentUrl() { return attachmentUrl; }

    public String getAttachmentContentType() { return attachmentContentType; }

    public void setAttachmentUrl(String attachmentUrl) { this.attachmentUrl = attachmentUrl; }

    public void setAttachmentContentType(String attachmentContentType) { this.attachmentContentType = attachmentContentType; }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isRead() {
        return isRead;
    }

    public String getStatus() {
        return status;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSenderFirstName() {
        return senderFirstName;
    }

    public String getSenderLastName() {
        return senderLastName;
    }

    /**
     * Nulls become empty strings before the two parts are joined with one space and trimmed. First
     * X with last null gives X, and both null give an empty string. Spaces inside a part are kept.
     */
    public String getSenderFullName() {
        String first = senderFirstName != null ? senderFirstName : "";
        String last = senderLastName != null ? senderLastName : "";
        return (first + " " + last).trim();
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSenderFirstName(String senderFirstName) {
        this.senderFirstName = senderFirstName;
    }

    public void setSenderLastName(String senderLastName) {
        this.senderLastName = senderLastName;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
