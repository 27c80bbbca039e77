/*
 * Holds one chat list entry: a ChatEntity, its string id, and a last-message text that stays null
 * until set, since the constructor fills only the first two; all three fields can be replaced
 * through setters.
 */
package com.galdetix.android.icet.chat;

public class IceChatMessage {

    ChatEntity chatEntity;
    String id;
    String lastMessage;

    public IceChatMessage(ChatEntity chatEntity, String id) {
        this.chatEntity = chatEntity;
        this.id = id;
    }

    public ChatEntity getChatEntity() {
        return chatEntity;
    }

    public String getId() {
        return id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setChatEntity(ChatEntity chatEntity) {
        this.chatEntity = chatEntity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }
}
