/*
 * Declares a storage helper for an Android SQLite database and its directories. Every constructor
 * and method body throws RuntimeException("Stub!"), so the class supplies only signatures. Calling
 * any member fails at runtime.
 */
package talvator.icetak;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DatabaseStorage
{

    /**
     * Construction always throws, so no instance can exist and the instance methods below are
     * unreachable.
     */
    public DatabaseStorage(Context context, String databaseName)
        throws StorageException
    {
        throw new RuntimeException("Stub!");
    }

    /**
     * The static lookups throw as well, so they cannot be used as an instance-free path.
     */
    public static File getRootDir(int value) {
        throw new RuntimeException("Stub!");
    }

    public static File getRootFile(int index, String name) {
        throw new RuntimeException("Stub!");
    }

    public File getDatabaseDir()
    {
        throw new RuntimeException("Stub!");
    }

    public File getDatabaseFile(String name)
    {
        throw new RuntimeException("Stub!");
    }

    public File getCacheDir()
    {
        throw new RuntimeException("Stub!");
    }

    public File getFilesDir()
    {
        throw new RuntimeException("Stub!");
    }

    public File getExternalDir()
    {
        throw new RuntimeException("Stub!");
    }

    public File getTempDir()
    {
        throw new RuntimeException("Stub!");
    }

    public boolean isWritable(File file)
    {
        throw new RuntimeException("Stub!");
    }

    /**
     * The parameters mirror SQLiteDatabase's openDatabase: name, open flags and an optional
     * CursorFactory.
     */
    public SQLiteDatabase openDatabase(String name, int flags, android.database.sqlite.SQLiteDatabase.CursorFactory factory)
    {
        throw new RuntimeException("Stub!");
    }

    /**
     * Same as openDatabase, plus a DatabaseErrorHandler, and it equally throws.
     */
    public SQLiteDatabase openDatabaseWithHandler(String name, int flags, android.database.sqlite.SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler handler)
    {
        throw new RuntimeException("Stub!");
    }

    public boolean deleteFile(File file)
    {
        throw new RuntimeException("Stub!");
    }
}
