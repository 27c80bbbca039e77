package com.galdetix.android.icet.chat;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A text message as the platform sends it (txtmsg:TextMessageAdded): its session, sender, text,
 * first attachment and time.
 */
public class ChatMessage {
    private final String sessionId;
    private final String id;
    private final String messageId;
    private final String content;
    private final String attachmentUrl;
    private final String attachmentContentType;
    private final long modified;
    private String senderName;

    @SuppressWarnings("unchecked")
    public ChatMessage(Map<String, Object> textMessage) {
        this.sessionId = (String) textMessage.get("sessionId");
        this.id = (String) textMessage.get("creator");
        this.messageId = (String) textMessage.get("messageId");
        this.content = (String) textMessage.get("content");
        List<Map<String, Object>> attachments = (List<Map<String, Object>>) textMessage.get("attachments");
        Map<String, Object> first = attachments == null || attachments.isEmpty() ? null : attachments.get(0);
        this.attachmentUrl = first == null ? null : (String) first.get("url");
        this.attachmentContentType = first == null ? null : (String) first.get("contentType");
        Object time = textMessage.get("modified") != null ? textMessage.get("modified") : textMessage.get("created");
        this.modified = time instanceof Date ? ((Date) time).getTime() : time instanceof Number ? ((Number) time).longValue() : 0L;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The sender's person id. */
    public String getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getAttachmentContentType() {
        return attachmentContentType;
    }

    public long getModified() {
        return modified;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /** The message as the chat view's adapter shows it. */
    public Message toMessage() {
        Message message = new Message(messageId, id, content != null ? content : "", null, modified);
        message.setAttachmentUrl(attachmentUrl);
        message.setAttachmentContentType(attachmentContentType);
        if (senderName != null) {
            String[] parts = senderName.split(" ", 2);
            message.setSenderFirstName(parts[0]);
            message.setSenderLastName(parts.length > 1 ? parts[1] : "");
        }
        return message;
    }
}
