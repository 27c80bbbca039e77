package com.galdetix.android.icet.data.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The queries of IceTakMissionDAO over mission_table, in the form Room generates them.
 */
@SuppressWarnings("all")
public final class IceTakMissionDAO_Impl implements IceTakMissionDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IceTakMission> __insertionAdapterOfIceTakMission;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public IceTakMissionDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIceTakMission = new EntityInsertionAdapter<IceTakMission>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mission_table` (`id`,`name`,`json`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IceTakMission value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getJson());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from mission_table";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from mission_table where id = ?";
      }
    };
  }

  @Override
  public void insert(final IceTakMission mission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIceTakMission.insert(mission);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Integer getCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM mission_table", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IceTakMission getMission(final String uid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from mission_table where id = ?", 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? read(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<IceTakMission> getMissions() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from mission_table", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<IceTakMission> _result = new ArrayList<IceTakMission>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static IceTakMission read(Cursor _cursor) {
    return new IceTakMission(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "json")));
  }
}
