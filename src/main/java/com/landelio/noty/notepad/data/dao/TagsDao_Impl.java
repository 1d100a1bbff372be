/*
 * Implements TagsDao on Room. Each write opens a transaction, runs a prebuilt statement through an
 * adapter, marks success and ends the transaction in finally, so an exception rolls the write
 * back. The three entity adapters and the clean statement are built once in the constructor and
 * reused on every call. getTags runs its SQL through a cursor, resolves the column indexes by
 * name, then builds one Tag per row, closing the cursor and releasing the query in finally.
 */
package com.landelio.noty.notepad.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landelio.noty.notepad.data.AppDatabase_Impl;
import com.landelio.noty.notepad.models.Tag;

import java.util.ArrayList;

public final class TagsDao_Impl implements TagsDao {
  public final AppDatabase_Impl __db;

  public final EntityInsertionAdapter<Tag> __insertionAdapterOfTag;

  public final EntityDeletionOrUpdateAdapter<Tag> __deletionAdapterOfTag;

  public final EntityDeletionOrUpdateAdapter<Tag> __updateAdapterOfTag;

  public final SharedSQLiteStatement __preparedStmtOfClean;

  public TagsDao_Impl(final AppDatabase_Impl __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL so the database chooses the id, while ABORT makes a
    // clashing id fail the insert.
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      @NonNull
      public final String createQuery() {
        return "INSERT OR ABORT INTO `tags` (`id`,`name`,`createdAt`,`updatedAt`,`deleted`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public final void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Tag entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getUpdatedAt());
        // deleted is stored as 1 or 0.
        final int _tmp = entity.isDeleted() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getDeletedAt());
      }
    };
    // Deletes by id alone; the tag's other fields are ignored.
    this.__deletionAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      @NonNull
      public final String createQuery() {
        return "DELETE FROM `tags` WHERE `id` = ?";
      }

      @Override
      public final void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Tag entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Rewrites all six columns of the row with the tag's id; placeholder 7 repeats the id for the
    // WHERE clause, so the key stays the same.
    this.__updateAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      @NonNull
      public final String createQuery() {
        return "UPDATE OR ABORT `tags` SET `id` = ?,`name` = ?,`createdAt` = ?,`updatedAt` = ?,`deleted` = ?,`deletedAt` = ? WHERE `id` = ?";
      }

      @Override
      public final void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Tag entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getUpdatedAt());
        final int _tmp = entity.isDeleted() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getDeletedAt());
        statement.bindLong(7, entity.getId());
      }
    };
    // Room's shared statement lets clean reuse one compiled DELETE through acquire and release.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public final String createQuery() {
        final String _query = "DELETE FROM tags";
        return _query;
      }
    };
  }

  @Override
  public final long insert(final Tag tag) {
    // Room throws here if the call comes from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the new row id; a conflict throws before
      // setTransactionSuccessful, so endTransaction rolls back.
      final long _result = __insertionAdapterOfTag.insertAndReturnId(tag);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void insert(final ArrayList<Tag> tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any tag conflicts, the exception skips
      // setTransactionSuccessful and none of the list is kept.
      __insertionAdapterOfTag.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void delete(final Tag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the tag's id and runs the delete; an id that matches no row changes nothing.
      __deletionAdapterOfTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void update(final Tag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint clash under ABORT throws and the transaction rolls back.
      __updateAdapterOfTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is freed for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    __db.beginTransaction();
    try {
      // The SQL has no WHERE clause, so every tag row is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public final ArrayList<Tag> getTags() {
    final String _sql = "SELECT * FROM tags ORDER BY LOWER(name) ASC";
    // 0 arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, and a missing column throws
      // here instead of during row mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      // Sized to the row count, so the list never has to grow; an empty table gives an empty list,
      // not null.
      final ArrayList<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item;
        _item = new Tag();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        // A NULL name stays null on the Tag instead of becoming an empty string.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        // Any non-zero stored value reads as deleted: 1 gives true, 0 gives false.
        _tmpDeleted = _tmp != 0;
        _item.setDeleted(_tmpDeleted);
        final long _tmpDeletedAt;
        _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
        _item.setDeletedAt(_tmpDeletedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
