package com.galdetix.android.icet.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatProviderTest {
    private static final String AUTHORITY = "content://com.example.chatapp.provider/";
    private ContentResolver resolver;

    @Before
    public void startProvider() {
        Robolectric.setupContentProvider(ChatProvider.class, "com.example.chatapp.provider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private Uri insertMessage(String sender, String receiver, String text) {
        ContentValues message = new ContentValues();
        message.put("sender_id", sender);
        message.put("receiver_id", receiver);
        message.put("message_text", text);
        message.put("message_type", "individual");
        return resolver.insert(Uri.parse(AUTHORITY + "messages"), message);
    }

    @Test
    public void insertedRowsComeBackJoinedWithTheirSender() {
        ContentValues user = new ContentValues();
        user.put("user_id", "alice");
        user.put("first_name", "Alice");
        resolver.insert(Uri.parse(AUTHORITY + "users"), user);
        Uri row = insertMessage("alice", "bob", "hello");
        insertMessage("carol", "dave", "not for bob");

        assertTrue(row.toString().startsWith(AUTHORITY + "messages/"));
        try (Cursor cursor = resolver.query(Uri.parse(AUTHORITY + "messages/individual/bob"),
                new String[] {"m.message_text", "u.first_name"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("hello", cursor.getString(0));
            assertEquals("Alice", cursor.getString(1));
        }
    }

    @Test
    public void aGroupMemberIsChangedAndRemovedThroughItsOwnPath() {
        ContentValues member = new ContentValues();
        member.put("group_id", "g1");
        member.put("user_id", "alice");
        Uri row = resolver.insert(Uri.parse(AUTHORITY + "group_members"), member);

        ContentValues moved = new ContentValues();
        moved.put("group_id", "g2");
        assertEquals(1, resolver.update(row, moved, null, null));
        try (Cursor cursor = resolver.query(row, new String[] {"group_id"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("g2", cursor.getString(0));
        }
        assertEquals(1, resolver.delete(row, null, null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownPathIsRefused() {
        resolver.insert(Uri.parse(AUTHORITY + "messages/individual/bob"), new ContentValues());
    }
}
