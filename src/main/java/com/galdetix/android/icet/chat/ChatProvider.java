/*
 * Exposes the chat SQLite tables (messages, users, groups, group members) through content URIs. A
 * static UriMatcher maps each path to an integer code, and every CRUD method switches on that code
 * to pick a table or join and, for id paths, a filter on _id. Each call opens a readable or
 * writable database from the helper built in onCreate. Queries register their cursor on the
 * requested URI, and writes that change rows notify that URI so observing cursors can requery.
 */
package com.galdetix.android.icet.chat;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatProvider extends ContentProvider {

    /**
     * Set once in onCreate; every operation opens its database through this helper.
     */
    private ChatDbHelper mDbHelper;

    // UriMatcher constants for message queries
    private static final int MESSAGES = 100;
    /**
     * Codes are grouped by hundreds per table; within messages, 101 selects one row by numeric id
     * while 102 to 104 return lists from a join with users.
     */
    private static final int MESSAGE_ID = 101;
    private static final int MESSAGES_WITH_USER = 102;
    private static final int GROUP_MESSAGES = 103;
    private static final int INDIVIDUAL_MESSAGES = 104;

    // User queries
    private static final int USERS = 200;
    private static final int USER_ID = 201;

    // Group queries
    private static final int GROUPS = 300;
    private static final int GROUP_ID = 301;

    // Group member queries
    private static final int GROUP_MEMBERS = 400;
    private static final int GROUP_MEMBER_ID = 401;

    /**
     * Built once at class load and consulted by every CRUD method and getType.
     */
    private static final UriMatcher sUriMatcher = buildUriMatcher();

    private static UriMatcher buildUriMatcher() {
        // NO_MATCH is what match() returns for any URI not added below, and each switch sends that
        // to its default branch.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // Message queries
        matcher.addURI("com.example.chatapp.provider", "messages", MESSAGES);
        // # matches only a numeric segment, so messages/with_user is not caught here; the *
        // patterns below match any text, so group and user ids there may be non-numeric.
        matcher.addURI("com.example.chatapp.provider", "messages/#", MESSAGE_ID);
        matcher.addURI("com.example.chatapp.provider", "messages/with_user", MESSAGES_WITH_USER);
        matcher.addURI("com.example.chatapp.provider", "messages/group/*", GROUP_MESSAGES);
        matcher.addURI("com.example.chatapp.provider", "messages/individual/*", INDIVIDUAL_MESSAGES);

        // User queries
        matcher.addURI("com.example.chatapp.provider", "users", USERS);
        matcher.addURI("com.example.chatapp.provider", "users/#", USER_ID);

        // Group queries
        matcher.addURI("com.example.chatapp.provider", "groups", GROUPS);
        matcher.addURI("com.example.chatapp.provider", "groups/#", GROUP_ID);

        // Group member queries
        matcher.addURI("com.example.chatapp.provider", "group_members", GROUP_MEMBERS);
        matcher.addURI("com.example.chatapp.provider", "group_members/#", GROUP_MEMBER_ID);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start; the helper is reused by every later call.
        mDbHelper = new ChatDbHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Strict mode has the builder check the caller's selection so it cannot break out of the
        // where clauses appended below.
        queryBuilder.setStrict(true);

        // In a join both tables have a timestamp: the default order names the first one's.
        String timestamp = "timestamp";
        int match = sUriMatcher.match(uri);
        switch (match) {
            case MESSAGES:
                queryBuilder.setTables("messages");
                break;
            case MESSAGE_ID:
                queryBuilder.setTables("messages");
                // The segment matched #, so it is all digits and is concatenated as is;
                // appendWhere text is ANDed with any caller selection.
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case MESSAGES_WITH_USER:
                // LEFT JOIN keeps messages whose sender has no users row, with null user columns;
                // timestamp is qualified because both tables have one.
                queryBuilder.setTables("messages AS m LEFT JOIN users AS u ON m.sender_id = u.user_id");
                timestamp = "m.timestamp";
                break;
            case GROUP_MESSAGES:
                String groupId = uri.getLastPathSegment();
                queryBuilder.setTables("messages AS m LEFT JOIN users AS u ON m.sender_id = u.user_id");
                timestamp = "m.timestamp";
                // The group id matched * and may be any text, so it is appended as a quoted string
                // literal, e.g. abc gives m.group_id='abc'.
                queryBuilder.appendWhere("m.group_id=");
                queryBuilder.appendWhereEscapeString(groupId);
                break;
            case INDIVIDUAL_MESSAGES:
                String userId = uri.getLastPathSegment();
                queryBuilder.setTables("messages AS m LEFT JOIN users AS u ON m.sender_id = u.user_id");
                timestamp = "m.timestamp";
                // Covers both directions of a conversation: for user 42 the clause is
                // m.message_type='individual' AND (m.sender_id='42' OR m.receiver_id='42').
                queryBuilder.appendWhere("m.message_type='individual' AND (m.sender_id=");
                queryBuilder.appendWhereEscapeString(userId);
                queryBuilder.appendWhere(" OR m.receiver_id=");
                queryBuilder.appendWhereEscapeString(userId);
                queryBuilder.appendWhere(")");
                break;
            case USERS:
                queryBuilder.setTables("users");
                break;
            case USER_ID:
                queryBuilder.setTables("users");
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case GROUPS:
                queryBuilder.setTables("groups");
                break;
            case GROUP_ID:
                queryBuilder.setTables("groups");
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case GROUP_MEMBERS:
                queryBuilder.setTables("group_members AS gm LEFT JOIN users AS u ON gm.user_id = u.user_id");
                timestamp = "gm.timestamp";
                break;
            case GROUP_MEMBER_ID:
                // Unlike the group_members list path, the single-member path reads the table alone
                // with no user join.
                queryBuilder.setTables("group_members");
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Group-by and having are always null. An empty or null sortOrder falls back to newest
        // first, e.g. m.timestamp DESC for the joined message paths.
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null,
                TextUtils.isEmpty(sortOrder) ? timestamp + " DESC" : sortOrder);

        if (getContext() != null) {
            // Ties the cursor to the request URI so notifyChange calls on that URI from the write
            // methods tell observers to requery.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // All four message list paths report the same dir type because each returns many message
        // rows; id paths report item types.
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case MESSAGES:
            case MESSAGES_WITH_USER:
            case GROUP_MESSAGES:
            case INDIVIDUAL_MESSAGES:
                return "vnd.android.cursor.dir/vnd.com.example.chatapp.provider.messages";
            case MESSAGE_ID:
                return "vnd.android.cursor.item/vnd.com.example.chatapp.provider.messages";
            case USERS:
                return "vnd.android.cursor.dir/vnd.com.example.chatapp.provider.users";
            case USER_ID:
                return "vnd.android.cursor.item/vnd.com.example.chatapp.provider.users";
            case GROUPS:
                return "vnd.android.cursor.dir/vnd.com.example.chatapp.provider.groups";
            case GROUP_ID:
                return "vnd.android.cursor.item/vnd.com.example.chatapp.provider.groups";
            case GROUP_MEMBERS:
                return "vnd.android.cursor.dir/vnd.com.example.chatapp.provider.group_members";
            case GROUP_MEMBER_ID:
                return "vnd.android.cursor.item/vnd.com.example.chatapp.provider.group_members";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Only the four plain table paths accept inserts; id paths and the filtered message paths
        // reach the default branch and throw.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        long id;
        Uri returnUri;
        switch (sUriMatcher.match(uri)) {
            case MESSAGES:
                id = db.insert("messages", null, values);
                // SQLiteDatabase.insert returns -1 on failure; any id not above 0 is raised as
                // SQLException, so callers never get a null URI back.
                if (id > 0) {
                    // The result is the contract's content URI with the new row id appended, e.g.
                    // id 7 adds /7.
                    returnUri = ContentUris.withAppendedId(ChatContract.MessageEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            case USERS:
                id = db.insert("users", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(ChatContract.UserEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            case GROUPS:
                id = db.insert("groups", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(ChatContract.GroupEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            case GROUP_MEMBERS:
                id = db.insert("group_members", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(ChatContract.GroupMemberEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            default:
                throw new IllegalArgumentException("Insertion is not supported for " + uri);
        }

        if (getContext() != null) {
            // The notification goes to the URI that was passed in, not to the returned row URI.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return returnUri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        int rowsDeleted;

        switch (sUriMatcher.match(uri)) {
            case MESSAGES:
                // A null selection here removes every row in the table.
                rowsDeleted = db.delete("messages", selection, selectionArgs);
                break;
            case MESSAGE_ID:
                // For id paths the caller's selection and arguments are discarded and replaced by
                // a bound _id match, so the row id alone decides what is removed.
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = db.delete("messages", selection, selectionArgs);
                break;
            case USERS:
                rowsDeleted = db.delete("users", selection, selectionArgs);
                break;
            case USER_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = db.delete("users", selection, selectionArgs);
                break;
            case GROUPS:
                rowsDeleted = db.delete("groups", selection, selectionArgs);
                break;
            case GROUP_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = db.delete("groups", selection, selectionArgs);
                break;
            case GROUP_MEMBERS:
                rowsDeleted = db.delete("group_members", selection, selectionArgs);
                break;
            case GROUP_MEMBER_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = db.delete("group_members", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }

        // Observers are notified only when at least one row was removed; zero matches send
        // nothing.
        if (rowsDeleted != 0 && getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsDeleted;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        int rowsUpdated;

        // Uses the same path mapping as delete, so with_user and the group and individual message
        // paths throw here.
        switch (sUriMatcher.match(uri)) {
            case MESSAGES:
                rowsUpdated = db.update("messages", values, selection, selectionArgs);
                break;
            case MESSAGE_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsUpdated = db.update("messages", values, selection, selectionArgs);
                break;
            case USERS:
                rowsUpdated = db.update("users", values, selection, selectionArgs);
                break;
            case USER_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsUpdated = db.update("users", values, selection, selectionArgs);
                break;
            case GROUPS:
                rowsUpdated = db.update("groups", values, selection, selectionArgs);
                break;
            case GROUP_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsUpdated = db.update("groups", values, selection, selectionArgs);
                break;
            case GROUP_MEMBERS:
                rowsUpdated = db.update("group_members", values, selection, selectionArgs);
                break;
            case GROUP_MEMBER_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsUpdated = db.update("group_members", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Update is not supported for " + uri);
        }

        // An update that matches no rows returns 0 without notifying.
        if (rowsUpdated != 0 && getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsUpdated;
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        // Only the messages path is batched here; other URIs go to the base implementation, which
        // calls insert() once per value.
        switch (sUriMatcher.match(uri)) {
            case MESSAGES:
                int rowsInserted = 0;
                final int numValues = values.length; // Hoist loop invariant.

                // All inserts share one transaction: setTransactionSuccessful is reached only if
                // no insert throws, so an exception in the loop makes endTransaction roll back the
                // whole batch.
                db.beginTransaction();
                try {
                    for (int i = 0; i < numValues; i++) {
                        final long _id = db.insert("messages", null, values[i]);
                        // A failed insert returns -1 and is skipped without stopping the batch,
                        // e.g. 5 values with 1 rejected return 4.
                        if (_id != -1) {
                            rowsInserted++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                // One notification covers the whole batch and is sent even when no row was
                // inserted.
                if (getContext() != null) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return rowsInserted;
            default:
                return super.bulkInsert(uri, values);
        }
    }
}
