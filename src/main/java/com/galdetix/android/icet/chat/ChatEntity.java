package com.galdetix.android.icet.chat;

/**
 * The person or group that a chat is held with, as IceChatMessage pairs it with the chat's id.
 */
public class ChatEntity {
}
