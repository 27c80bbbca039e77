package com.galdetix.android.icet.chat;

import android.net.Uri;

/**
 * The content URIs of ChatProvider's tables.
 */
public final class ChatContract {
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://com.example.chatapp.provider");

    private ChatContract() {
    }

    public static final class MessageEntry {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("messages").build();
    }

    public static final class UserEntry {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("users").build();
    }

    public static final class GroupEntry {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("groups").build();
    }

    public static final class GroupMemberEntry {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("group_members").build();
    }
}
