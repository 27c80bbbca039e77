package com.galdetix.android.icet.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database behind ChatProvider: messages (the columns of Message), the users who send
 * them, groups and their members.
 */
public class ChatDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "chat.db";
    private static final int DATABASE_VERSION = 2;

    public ChatDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, message_id TEXT, sender_id TEXT,"
                + " receiver_id TEXT, group_id TEXT, message_text TEXT, message_type TEXT, attachment_url TEXT,"
                + " attachment_content_type TEXT, timestamp INTEGER, is_read INTEGER DEFAULT 0, status TEXT)");
        // Every table has the timestamp that ChatProvider sorts by.
        db.execSQL("CREATE TABLE users (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT UNIQUE, first_name TEXT,"
                + " last_name TEXT, timestamp INTEGER)");
        db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_id TEXT UNIQUE, name TEXT, timestamp INTEGER)");
        db.execSQL("CREATE TABLE group_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_id TEXT, user_id TEXT,"
                + " timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS messages");
        db.execSQL("DROP TABLE IF EXISTS users");
        db.execSQL("DROP TABLE IF EXISTS groups");
        db.execSQL("DROP TABLE IF EXISTS group_members");
        onCreate(db);
    }
}
