/*
 * Maps Note objects to and from rows of the notes table through Room's SQLite wrappers. Writes go
 * through three adapters built once in the constructor. Each adapter binds Note properties to
 * numbered placeholders, and each write method wraps its adapter call in a database transaction.
 * Read methods bind their arguments into a pooled query, walk the resulting cursor and rebuild
 * each row as a new Note. On the way back, 0/1 integers become booleans again and stored names
 * become enum constants through the static converters at the end of the class. Most list queries
 * hide rows whose deletedAt is nonzero, while getDeletedNotes and clearTrash act on exactly those
 * rows.
 */
package com.landelio.noty.notepad.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landelio.noty.notepad.data.AppDatabase_Impl;
import com.landelio.noty.notepad.data.converters.FileListConverter;
import com.landelio.noty.notepad.data.converters.TodoListConverter;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.PalletColor;

import java.util.ArrayList;

/**
 * Every method here is blocking: it returns only after SQLite has finished, and none returns an
 * observable or suspending result. The write paths share the adapters and the shared statement
 * held in the fields below. The read paths each build a fresh pooled query per call and release it
 * before returning, so no per-call state outlives a method.
 */
public final class NoteDao_Impl implements NoteDao {
  public final TodoListConverter __todoListConverter = new TodoListConverter();

  /**
   * Database that every adapter, shared statement and query in this class runs against. Each
   * method that begins a transaction on it also ends that transaction in its own finally block, so
   * no transaction is left open across calls.
   */
  public final AppDatabase_Impl __db;

  /**
   * Built once in the constructor and reused by every insert call. It holds the INSERT text and
   * the bind logic that copies all 26 Note properties into it.
   */
  public final EntityInsertionAdapter<Note> __insertionAdapterOfNote;

  /**
   * Removes a row by id only; every other property of the passed Note is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<Note> __deletionAdapterOfNote;

  /**
   * Rewrites every column of the row whose id matches the passed Note, using the same column order
   * as the insert adapter.
   */
  public final EntityDeletionOrUpdateAdapter<Note> __updateAdapterOfNote;

  /**
   * Reusable argument-free statement behind clearTrash. Callers take it with acquire and must hand
   * it back with release.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearTrash;

  /**
   * Only stores the database and builds the adapters and shared statement; no SQL runs until a
   * method is called. The anonymous adapters capture __db, so each instance is tied to the
   * database it was constructed with.
   */
  public NoteDao_Impl(@NonNull final AppDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      // createQuery supplies the text the adapter compiles; bind then fills that compiled
      // statement once for each Note passed to insertAndReturnId.
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder n receives the n-th column named in this list, so the bind method below must
        // use the same order: 26 columns, 26 placeholders. The first placeholder is wrapped in
        // nullif(?, 0), so an id of 0 is sent as NULL and the table's own key rule supplies the
        // id, while any other id is inserted exactly as given. OR ABORT makes a constraint clash,
        // such as an id that already exists, abort this statement with an exception rather than
        // replace the existing row.
        return "INSERT OR ABORT INTO `notes` (`id`,`uid`,`title`,`content`,`display`,`type`,`toDoList`,`files`,`tags`,`color`,`stylesPan`,`sizeSpans`,`underlineSpans`,`strikethroughSpans`,`createdAt`,`updatedAt`,`locked`,`onlyTask`,`deleted`,`fav`,`pinedAt`,`reminder`,`doneReminder`,`reminderConfigured`,`favAt`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 26 from the Note's getters in column order. It is called once per
      // inserted Note while the insert method's transaction is open.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Note entity) {
        // The id is bound as a plain long; the nullif in the SQL text is what turns 0 into NULL,
        // so no check on the value is needed here.
        statement.bindLong(1, entity.getId());
        // Nullable text columns all follow one pattern: a null property becomes SQL NULL through
        // bindNull, and anything else is bound as text. The read methods mirror this with isNull
        // checks, so a null uid, title, content, display, tags or span string comes back as null
        // rather than as text.
        if (entity.getUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUid());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContent());
        }
        if (entity.getDisplay() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplay());
        }
        statement.bindString(6, __NoteType_enumToString(entity.getType()));
        // The to-do list becomes one text value made by the instance converter; when the converter
        // hands back null, the column is stored as NULL.
        final String _tmp = __todoListConverter.fromTodoList(entity.getToDoList());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        // Files use the static FileListConverter, and the same null-to-NULL rule applies to the
        // text it returns.
        final String _tmp_1 = FileListConverter.fromFileList(entity.getFiles());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        if (entity.getTags() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTags());
        }
        // Like type, color is bound without a null branch and stores one of the nine names listed
        // in __PalletColor_enumToString. Those same names are what the colour filters in the three
        // filtered queries compare against.
        statement.bindString(10, __PalletColor_enumToString(entity.getColor()));
        if (entity.getStylesPan() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getStylesPan());
        }
        if (entity.getSizeSpans() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSizeSpans());
        }
        if (entity.getUnderlineSpans() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUnderlineSpans());
        }
        if (entity.getStrikethroughSpans() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStrikethroughSpans());
        }
        // Timestamps are bound as raw longs with no conversion. Zero carries meaning in the
        // queries below, which treat a deletedAt, favAt or reminder of 0 as unset.
        statement.bindLong(15, entity.getCreatedAt());
        statement.bindLong(16, entity.getUpdatedAt());
        // Booleans are stored as 1 or 0. The read side tests for a nonzero value, so any nonzero
        // integer placed in these columns by other code still reads back as true.
        final int _tmp_2 = entity.getLocked() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        final int _tmp_3 = entity.getOnlyTask() ? 1 : 0;
        statement.bindLong(18, _tmp_3);
        final int _tmp_4 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(19, _tmp_4);
        final int _tmp_5 = entity.getFav() ? 1 : 0;
        statement.bindLong(20, _tmp_5);
        // pinedAt and reminder are stored as given. reminder feeds getNotesByReminder and
        // getPlanedNote, while no query in this class filters or sorts on pinedAt.
        statement.bindLong(21, entity.getPinedAt());
        statement.bindLong(22, entity.getReminder());
        final int _tmp_6 = entity.getDoneReminder() ? 1 : 0;
        statement.bindLong(23, _tmp_6);
        final int _tmp_7 = entity.getReminderConfigured() ? 1 : 0;
        statement.bindLong(24, _tmp_7);
        // favAt and deletedAt fill the last two placeholders, 25 and 26. getFavNotes and the trash
        // methods select on these two values rather than on the fav and deleted flags bound above,
        // so the flags and timestamps are separate state.
        statement.bindLong(25, entity.getFavAt());
        statement.bindLong(26, entity.getDeletedAt());
      }
    };
    // Deletes by primary key: createQuery gives the text and bind supplies only the id.
    this.__deletionAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A Note whose id matches no row deletes nothing and raises no error; the affected-row
        // count returned by the adapter is not passed back to callers.
        return "DELETE FROM `notes` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Note entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Update adapter: same 26 columns as the insert, plus the id again for the WHERE clause.
    this.__updateAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column, id included, is rewritten from the Note, and the row is located by the id
        // in the WHERE clause. All 26 properties are therefore written, not only the changed ones:
        // a property left at its default on the passed object overwrites what was stored. OR ABORT
        // turns a constraint clash into an exception for this statement, which the update method's
        // transaction then rolls back.
        return "UPDATE OR ABORT `notes` SET `id` = ?,`uid` = ?,`title` = ?,`content` = ?,`display` = ?,`type` = ?,`toDoList` = ?,`files` = ?,`tags` = ?,`color` = ?,`stylesPan` = ?,`sizeSpans` = ?,`underlineSpans` = ?,`strikethroughSpans` = ?,`createdAt` = ?,`updatedAt` = ?,`locked` = ?,`onlyTask` = ?,`deleted` = ?,`fav` = ?,`pinedAt` = ?,`reminder` = ?,`doneReminder` = ?,`reminderConfigured` = ?,`favAt` = ?,`deletedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Note entity) {
        // Placeholders 1 to 26 use the same order and null handling as the insert binding. When a
        // column is added or moved, both bind methods and the four places in each read method have
        // to change together.
        statement.bindLong(1, entity.getId());
        if (entity.getUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUid());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContent());
        }
        if (entity.getDisplay() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplay());
        }
        statement.bindString(6, __NoteType_enumToString(entity.getType()));
        final String _tmp = __todoListConverter.fromTodoList(entity.getToDoList());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        final String _tmp_1 = FileListConverter.fromFileList(entity.getFiles());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        if (entity.getTags() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTags());
        }
        statement.bindString(10, __PalletColor_enumToString(entity.getColor()));
        if (entity.getStylesPan() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getStylesPan());
        }
        if (entity.getSizeSpans() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSizeSpans());
        }
        if (entity.getUnderlineSpans() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUnderlineSpans());
        }
        if (entity.getStrikethroughSpans() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStrikethroughSpans());
        }
        statement.bindLong(15, entity.getCreatedAt());
        statement.bindLong(16, entity.getUpdatedAt());
        final int _tmp_2 = entity.getLocked() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        final int _tmp_3 = entity.getOnlyTask() ? 1 : 0;
        statement.bindLong(18, _tmp_3);
        final int _tmp_4 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(19, _tmp_4);
        final int _tmp_5 = entity.getFav() ? 1 : 0;
        statement.bindLong(20, _tmp_5);
        statement.bindLong(21, entity.getPinedAt());
        statement.bindLong(22, entity.getReminder());
        final int _tmp_6 = entity.getDoneReminder() ? 1 : 0;
        statement.bindLong(23, _tmp_6);
        final int _tmp_7 = entity.getReminderConfigured() ? 1 : 0;
        statement.bindLong(24, _tmp_7);
        statement.bindLong(25, entity.getFavAt());
        statement.bindLong(26, entity.getDeletedAt());
        // Placeholder 27 is the WHERE id and receives the same id as placeholder 1, so SET id = ?
        // leaves the key as it was. For example, a Note with id 5 rewrites only the row with id 5,
        // and a Note with id 0 matches a row only if one has id 0.
        statement.bindLong(27, entity.getId());
      }
    };
    // Shared statement with no arguments. acquire hands out a compiled statement and release
    // returns it, so clearTrash pairs the two on every path.
    this.__preparedStmtOfClearTrash = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row with a nonzero deletedAt, the same rows getDeletedNotes lists. The
        // deleted flag column is not consulted, so a row flagged deleted whose deletedAt is 0
        // stays in the table.
        final String _query = "DELETE FROM notes WHERE deletedAt != 0";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in its own transaction and returns the row id from insertAndReturnId. If
   * binding or the insert throws, setTransactionSuccessful is skipped and endTransaction in the
   * finally rolls the work back, and the exception reaches the caller. With id 0 the returned
   * value is the id the table assigned, which the caller can copy back onto the Note.
   */
  @Override
  public final long insert(final Note note) {
    // Room's guard against running this blocking call while a suspending transaction is active on
    // the same thread; it throws instead of letting the two transaction styles mix.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfNote.insertAndReturnId(note);
      // Success is marked after the insert and before endTransaction. Without this call
      // endTransaction would roll back even though nothing failed.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by id inside a transaction. How many rows were removed is not returned, so a caller
   * cannot tell whether a matching row existed.
   */
  @Override
  public final void delete(final Note note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; an exception here skips the success mark, so the
      // finally rolls back.
      __deletionAdapterOfNote.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row with the Note's id in a transaction. An id with no matching row leaves the
   * table unchanged and the method returns normally.
   */
  @Override
  public final void update(final Note note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNote.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the trash in one statement inside a transaction.
   */
  @Override
  public final void clearTrash() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins and returned only in the finally, after
    // endTransaction. This order means it goes back to the shared statement on every path,
    // including when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTrash.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed, and that count is discarded; with
      // an empty trash nothing changes and the method still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTrash.release(_stmt);
    }
  }

  /**
   * Looks up one note by primary key, returning it, or null when no row has that id.
   */
  @Override
  public final Note getNoteById(final long id) {
    final String _sql = "SELECT * FROM notes WHERE id = ?";
    // Pooled query object sized for one argument. The finally block releases it after the cursor
    // has been closed, so it is returned to the pool even when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor and null passes no cancellation signal, so
    // the cursor reads from the database until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // raises an exception for a missing column, so a table lacking any of these 26 names fails
      // here instead of producing partly filled notes.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToDoList = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoList");
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfStylesPan = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesPan");
      final int _cursorIndexOfSizeSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeSpans");
      final int _cursorIndexOfUnderlineSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "underlineSpans");
      final int _cursorIndexOfStrikethroughSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "strikethroughSpans");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfOnlyTask = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyTask");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfPinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinedAt");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfDoneReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "doneReminder");
      final int _cursorIndexOfReminderConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderConfigured");
      final int _cursorIndexOfFavAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final Note _result;
      // moveToFirst returns false for an empty result, which leads to the null return. If several
      // rows matched, only the first would be read.
      if (_cursor.moveToFirst()) {
        _result = new Note();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        _result.setDisplay(_tmpDisplay);
        final Note.NoteType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __NoteType_stringToEnum(_tmp);
        _result.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToDoList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfToDoList);
        }
        _result.setToDoList(TodoListConverter.to(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFiles)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
        }
        _result.setFiles(FileListConverter.to(_tmp_2));
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _result.setTags(_tmpTags);
        final PalletColor _tmpColor;
        final String _tmp_3;
        // Colour text goes through __PalletColor_stringToEnum, so an unknown name aborts this
        // lookup with an exception in the same way as an unknown type.
        _tmp_3 = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = __PalletColor_stringToEnum(_tmp_3);
        _result.setColor(_tmpColor);
        final String _tmpStylesPan;
        if (_cursor.isNull(_cursorIndexOfStylesPan)) {
          _tmpStylesPan = null;
        } else {
          _tmpStylesPan = _cursor.getString(_cursorIndexOfStylesPan);
        }
        _result.setStylesPan(_tmpStylesPan);
        final String _tmpSizeSpans;
        if (_cursor.isNull(_cursorIndexOfSizeSpans)) {
          _tmpSizeSpans = null;
        } else {
          _tmpSizeSpans = _cursor.getString(_cursorIndexOfSizeSpans);
        }
        _result.setSizeSpans(_tmpSizeSpans);
        final String _tmpUnderlineSpans;
        if (_cursor.isNull(_cursorIndexOfUnderlineSpans)) {
          _tmpUnderlineSpans = null;
        } else {
          _tmpUnderlineSpans = _cursor.getString(_cursorIndexOfUnderlineSpans);
        }
        _result.setUnderlineSpans(_tmpUnderlineSpans);
        final String _tmpStrikethroughSpans;
        if (_cursor.isNull(_cursorIndexOfStrikethroughSpans)) {
          _tmpStrikethroughSpans = null;
        } else {
          _tmpStrikethroughSpans = _cursor.getString(_cursorIndexOfStrikethroughSpans);
        }
        _result.setStrikethroughSpans(_tmpStrikethroughSpans);
        // createdAt and updatedAt are copied as raw longs, the same numbers the adapters bound, so
        // whatever unit the writer used comes back unchanged.
        _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        final boolean _tmpLocked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLocked);
        // The 0/1 integer is turned back into a boolean by comparing with 0; this test is repeated
        // for each of the six flag columns.
        _tmpLocked = _tmp_4 != 0;
        _result.setLocked(_tmpLocked);
        final boolean _tmpOnlyTask;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyTask);
        _tmpOnlyTask = _tmp_5 != 0;
        _result.setOnlyTask(_tmpOnlyTask);
        final boolean _tmpDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_6 != 0;
        _result.setDeleted(_tmpDeleted);
        final boolean _tmpFav;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp_7 != 0;
        _result.setFav(_tmpFav);
        _result.setPinedAt(_cursor.getLong(_cursorIndexOfPinedAt));
        _result.setReminder(_cursor.getLong(_cursorIndexOfReminder));
        final boolean _tmpDoneReminder;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDoneReminder);
        _tmpDoneReminder = _tmp_8 != 0;
        _result.setDoneReminder(_tmpDoneReminder);
        final boolean _tmpReminderConfigured;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfReminderConfigured);
        _tmpReminderConfigured = _tmp_9 != 0;
        _result.setReminderConfigured(_tmpReminderConfigured);
        _result.setFavAt(_cursor.getLong(_cursorIndexOfFavAt));
        // deletedAt is set last, and together with favAt it decides which list queries will return
        // this note in later calls.
        _result.setDeletedAt(_cursor.getLong(_cursorIndexOfDeletedAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on the found path, the not-found path
      // and when a conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a note by its uid text, returning the first matching row or null.
   */
  @Override
  public final Note getNoteByUid(final String uid) {
    final String _sql = "SELECT * FROM notes WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid is bound as NULL. In SQL, uid = NULL is never true, so a null argument returns
    // null even if rows with a NULL uid exist.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    // Read-only query run outside any transaction, with the same no-copy, no-cancel arguments as
    // getNoteById.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToDoList = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoList");
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfStylesPan = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesPan");
      final int _cursorIndexOfSizeSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeSpans");
      final int _cursorIndexOfUnderlineSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "underlineSpans");
      final int _cursorIndexOfStrikethroughSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "strikethroughSpans");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfOnlyTask = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyTask");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfPinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinedAt");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfDoneReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "doneReminder");
      final int _cursorIndexOfReminderConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderConfigured");
      final int _cursorIndexOfFavAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final Note _result;
      // If more than one row shares the uid, which one comes first is up to SQLite, because the
      // query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new Note();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        _result.setDisplay(_tmpDisplay);
        final Note.NoteType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __NoteType_stringToEnum(_tmp);
        _result.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToDoList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfToDoList);
        }
        _result.setToDoList(TodoListConverter.to(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFiles)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
        }
        _result.setFiles(FileListConverter.to(_tmp_2));
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _result.setTags(_tmpTags);
        final PalletColor _tmpColor;
        final String _tmp_3;
        // Colour names are matched case-sensitively: a stored RED gives PalletColor.RED, while a
        // stored Red throws and ends the lookup.
        _tmp_3 = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = __PalletColor_stringToEnum(_tmp_3);
        _result.setColor(_tmpColor);
        final String _tmpStylesPan;
        if (_cursor.isNull(_cursorIndexOfStylesPan)) {
          _tmpStylesPan = null;
        } else {
          _tmpStylesPan = _cursor.getString(_cursorIndexOfStylesPan);
        }
        _result.setStylesPan(_tmpStylesPan);
        final String _tmpSizeSpans;
        if (_cursor.isNull(_cursorIndexOfSizeSpans)) {
          _tmpSizeSpans = null;
        } else {
          _tmpSizeSpans = _cursor.getString(_cursorIndexOfSizeSpans);
        }
        _result.setSizeSpans(_tmpSizeSpans);
        final String _tmpUnderlineSpans;
        if (_cursor.isNull(_cursorIndexOfUnderlineSpans)) {
          _tmpUnderlineSpans = null;
        } else {
          _tmpUnderlineSpans = _cursor.getString(_cursorIndexOfUnderlineSpans);
        }
        _result.setUnderlineSpans(_tmpUnderlineSpans);
        final String _tmpStrikethroughSpans;
        if (_cursor.isNull(_cursorIndexOfStrikethroughSpans)) {
          _tmpStrikethroughSpans = null;
        } else {
          _tmpStrikethroughSpans = _cursor.getString(_cursorIndexOfStrikethroughSpans);
        }
        _result.setStrikethroughSpans(_tmpStrikethroughSpans);
        _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        final boolean _tmpLocked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_4 != 0;
        _result.setLocked(_tmpLocked);
        final boolean _tmpOnlyTask;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyTask);
        _tmpOnlyTask = _tmp_5 != 0;
        _result.setOnlyTask(_tmpOnlyTask);
        final boolean _tmpDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_6 != 0;
        _result.setDeleted(_tmpDeleted);
        final boolean _tmpFav;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp_7 != 0;
        _result.setFav(_tmpFav);
        _result.setPinedAt(_cursor.getLong(_cursorIndexOfPinedAt));
        _result.setReminder(_cursor.getLong(_cursorIndexOfReminder));
        final boolean _tmpDoneReminder;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDoneReminder);
        _tmpDoneReminder = _tmp_8 != 0;
        _result.setDoneReminder(_tmpDoneReminder);
        final boolean _tmpReminderConfigured;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfReminderConfigured);
        _tmpReminderConfigured = _tmp_9 != 0;
        _result.setReminderConfigured(_tmpReminderConfigured);
        _result.setFavAt(_cursor.getLong(_cursorIndexOfFavAt));
        _result.setDeletedAt(_cursor.getLong(_cursorIndexOfDeletedAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup order as getNoteById: cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row, including trashed and task-only ones, as a new list. The order is whatever
   * SQLite produces, since there is no ORDER BY.
   */
  @Override
  public final ArrayList<Note> getAll() {
    final String _sql = "SELECT * FROM notes";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToDoList = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoList");
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfStylesPan = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesPan");
      final int _cursorIndexOfSizeSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeSpans");
      final int _cursorIndexOfUnderlineSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "underlineSpans");
      final int _cursorIndexOfStrikethroughSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "strikethroughSpans");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfOnlyTask = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyTask");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfPinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinedAt");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfDoneReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "doneReminder");
      final int _cursorIndexOfReminderConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderConfigured");
      final int _cursorIndexOfFavAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      // The list is presized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final ArrayList<Note> _result = new ArrayList<Note>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once; each pass
      // builds a fresh Note and appends it.
      while (_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        // Each field is copied through its setter in column-list order. A new Note property needs
        // a column index above, a setter call here and a bind in both write adapters, and the same
        // again in every other read method.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        _item.setDisplay(_tmpDisplay);

        final Note.NoteType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __NoteType_stringToEnum(_tmp);
        _item.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToDoList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfToDoList);
        }
        _item.setToDoList(TodoListConverter.to(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFiles)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
        }
        _item.setFiles(FileListConverter.to(_tmp_2));
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(_tmpTags);
        final PalletColor _tmpColor;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = __PalletColor_stringToEnum(_tmp_3);
        _item.setColor(_tmpColor);
        final String _tmpStylesPan;
        if (_cursor.isNull(_cursorIndexOfStylesPan)) {
          _tmpStylesPan = null;
        } else {
          _tmpStylesPan = _cursor.getString(_cursorIndexOfStylesPan);
        }
        _item.setStylesPan(_tmpStylesPan);
        final String _tmpSizeSpans;
        if (_cursor.isNull(_cursorIndexOfSizeSpans)) {
          _tmpSizeSpans = null;
        } else {
          _tmpSizeSpans = _cursor.getString(_cursorIndexOfSizeSpans);
        }
        _item.setSizeSpans(_tmpSizeSpans);
        final String _tmpUnderlineSpans;
        if (_cursor.isNull(_cursorIndexOfUnderlineSpans)) {
          _tmpUnderlineSpans = null;
        } else {
          _tmpUnderlineSpans = _cursor.getString(_cursorIndexOfUnderlineSpans);
        }
        _item.setUnderlineSpans(_tmpUnderlineSpans);
        final String _tmpStrikethroughSpans;
        if (_cursor.isNull(_cursorIndexOfStrikethroughSpans)) {
          _tmpStrikethroughSpans = null;
        } else {
          _tmpStrikethroughSpans = _cursor.getString(_cursorIndexOfStrikethroughSpans);
        }
        _item.setStrikethroughSpans(_tmpStrikethroughSpans);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        final boolean _tmpLocked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_4 != 0;
        _item.setLocked(_tmpLocked);
        final boolean _tmpOnlyTask;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyTask);
        _tmpOnlyTask = _tmp_5 != 0;
        _item.setOnlyTask(_tmpOnlyTask);
        final boolean _tmpDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_6 != 0;
        _item.setDeleted(_tmpDeleted);
        final boolean _tmpFav;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp_7 != 0;
        _item.setFav(_tmpFav);
        _item.setPinedAt(_cursor.getLong(_cursorIndexOfPinedAt));
        _item.setReminder(_cursor.getLong(_cursorIndexOfReminder));
        final boolean _tmpDoneReminder;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDoneReminder);
        _tmpDoneReminder = _tmp_8 != 0;
        _item.setDoneReminder(_tmpDoneReminder);
        final boolean _tmpReminderConfigured;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfReminderConfigured);
        _tmpReminderConfigured = _tmp_9 != 0;
        _item.setReminderConfigured(_tmpReminderConfigured);
        _item.setFavAt(_cursor.getLong(_cursorIndexOfFavAt));
        _item.setDeletedAt(_cursor.getLong(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches live notes by the start of their content or title, and always includes to-do notes.
   */
  @Override
  public final ArrayList<Note> getNotes(String keyword) {
    final String _sql = "SELECT * FROM notes WHERE deletedAt == 0 AND onlyTask == 0 AND ((content LIKE ? || '%') OR (title LIKE ? || '%') OR (type == 'TODO'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    // The filter runs in SQL; the Java side only converts the rows that come back.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToDoList = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoList");
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfStylesPan = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesPan");
      final int _cursorIndexOfSizeSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeSpans");
      final int _cursorIndexOfUnderlineSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "underlineSpans");
      final int _cursorIndexOfStrikethroughSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "strikethroughSpans");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfOnlyTask = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyTask");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfPinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinedAt");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfDoneReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "doneReminder");
      final int _cursorIndexOfReminderConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderConfigured");
      final int _cursorIndexOfFavAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      // No ORDER BY is given, so the list order is not set by the query.
      final ArrayList<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        _item.setDisplay(_tmpDisplay);

        final Note.NoteType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __NoteType_stringToEnum(_tmp);
        _item.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToDoList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfToDoList);
        }
        _item.setToDoList(TodoListConverter.to(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFiles)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
        }
        _item.setFiles(FileListConverter.to(_tmp_2));
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(_tmpTags);
        final PalletColor _tmpColor;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = __PalletColor_stringToEnum(_tmp_3);
        _item.setColor(_tmpColor);
        final String _tmpStylesPan;
        if (_cursor.isNull(_cursorIndexOfStylesPan)) {
          _tmpStylesPan = null;
        } else {
          _tmpStylesPan = _cursor.getString(_cursorIndexOfStylesPan);
        }
        _item.setStylesPan(_tmpStylesPan);
        final String _tmpSizeSpans;
        if (_cursor.isNull(_cursorIndexOfSizeSpans)) {
          _tmpSizeSpans = null;
        } else {
          _tmpSizeSpans = _cursor.getString(_cursorIndexOfSizeSpans);
        }
        _item.setSizeSpans(_tmpSizeSpans);
        final String _tmpUnderlineSpans;
        if (_cursor.isNull(_cursorIndexOfUnderlineSpans)) {
          _tmpUnderlineSpans = null;
        } else {
          _tmpUnderlineSpans = _cursor.getString(_cursorIndexOfUnderlineSpans);
        }
        _item.setUnderlineSpans(_tmpUnderlineSpans);
        final String _tmpStrikethroughSpans;
        if (_cursor.isNull(_cursorIndexOfStrikethroughSpans)) {
          _tmpStrikethroughSpans = null;
        } else {
          _tmpStrikethroughSpans = _cursor.getString(_cursorIndexOfStrikethroughSpans);
        }
        _item.setStrikethroughSpans(_tmpStrikethroughSpans);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        final boolean _tmpLocked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_4 != 0;
        _item.setLocked(_tmpLocked);
        final boolean _tmpOnlyTask;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyTask);
        _tmpOnlyTask = _tmp_5 != 0;
        _item.setOnlyTask(_tmpOnlyTask);
        final boolean _tmpDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_6 != 0;
        _item.setDeleted(_tmpDeleted);
        final boolean _tmpFav;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp_7 != 0;
        _item.setFav(_tmpFav);
        _item.setPinedAt(_cursor.getLong(_cursorIndexOfPinedAt));
        _item.setReminder(_cursor.getLong(_cursorIndexOfReminder));
        final boolean _tmpDoneReminder;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDoneReminder);
        _tmpDoneReminder = _tmp_8 != 0;
        _item.setDoneReminder(_tmpDoneReminder);
        final boolean _tmpReminderConfigured;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfReminderConfigured);
        _tmpReminderConfigured = _tmp_9 != 0;
        _item.setReminderConfigured(_tmpReminderConfigured);
        _item.setFavAt(_cursor.getLong(_cursorIndexOfFavAt));
        _item.setDeletedAt(_cursor.getLong(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the trash: every row with a nonzero deletedAt, newest deletion first, which is exactly
   * the set clearTrash would remove. Task-only rows are included because onlyTask is not filtered
   * here.
   */
  @Override
  public final ArrayList<Note> getDeletedNotes() {
    // Sort example: a row with deletedAt 300 comes before one with 100. Rows with equal deletedAt
    // have no defined order between them.
    final String _sql = "SELECT * FROM notes WHERE deletedAt != 0 ORDER BY deletedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToDoList = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoList");
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfStylesPan = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesPan");
      final int _cursorIndexOfSizeSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeSpans");
      final int _cursorIndexOfUnderlineSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "underlineSpans");
      final int _cursorIndexOfStrikethroughSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "strikethroughSpans");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfOnlyTask = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyTask");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfPinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinedAt");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfDoneReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "doneReminder");
      final int _cursorIndexOfReminderConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderConfigured");
      final int _cursorIndexOfFavAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      // Result list sized to the number of trashed rows; an empty trash gives an empty list.
      final ArrayList<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        _item.setDisplay(_tmpDisplay);

        final Note.NoteType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __NoteType_stringToEnum(_tmp);
        _item.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToDoList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfToDoList);
        }
        _item.setToDoList(TodoListConverter.to(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFiles)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
        }
        _item.setFiles(FileListConverter.to(_tmp_2));
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(_tmpTags);
        final PalletColor _tmpColor;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = __PalletColor_stringToEnum(_tmp_3);
        _item.setColor(_tmpColor);
        final String _tmpStylesPan;
        if (_cursor.isNull(_cursorIndexOfStylesPan)) {
          _tmpStylesPan = null;
        } else {
          _tmpStylesPan = _cursor.getString(_cursorIndexOfStylesPan);
        }
        _item.setStylesPan(_tmpStylesPan);
        final String _tmpSizeSpans;
        if (_cursor.isNull(_cursorIndexOfSizeSpans)) {
          _tmpSizeSpans = null;
        } else {
          _tmpSizeSpans = _cursor.getString(_cursorIndexOfSizeSpans);
        }
        _item.setSizeSpans(_tmpSizeSpans);
        final String _tmpUnderlineSpans;
        if (_cursor.isNull(_cursorIndexOfUnderlineSpans)) {
          _tmpUnderlineSpans = null;
        } else {
          _tmpUnderlineSpans = _cursor.getString(_cursorIndexOfUnderlineSpans);
        }
        _item.setUnderlineSpans(_tmpUnderlineSpans);
        final String _tmpStrikethroughSpans;
        if (_cursor.isNull(_cursorIndexOfStrikethroughSpans)) {
          _tmpStrikethroughSpans = null;
        } else {
          _tmpStrikethroughSpans = _cursor.getString(_cursorIndexOfStrikethroughSpans);
        }
        _item.setStrikethroughSpans(_tmpStrikethroughSpans);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        final boolean _tmpLocked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_4 != 0;
        _item.setLocked(_tmpLocked);
        final boolean _tmpOnlyTask;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyTask);
        _tmpOnlyTask = _tmp_5 != 0;
        _item.setOnlyTask(_tmpOnlyTask);
        final boolean _tmpDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_6 != 0;
        _item.setDeleted(_tmpDeleted);
        final boolean _tmpFav;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp_7 != 0;
        _item.setFav(_tmpFav);
        _item.setPinedAt(_cursor.getLong(_cursorIndexOfPinedAt));
        _item.setReminder(_cursor.getLong(_cursorIndexOfReminder));
        final boolean _tmpDoneReminder;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDoneReminder);
        _tmpDoneReminder = _tmp_8 != 0;
        _item.setDoneReminder(_tmpDoneReminder);
        final boolean _tmpReminderConfigured;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfReminderConfigured);
        _tmpReminderConfigured = _tmp_9 != 0;
        _item.setReminderConfigured(_tmpReminderConfigured);
        _item.setFavAt(_cursor.getLong(_cursorIndexOfFavAt));
        // deletedAt is both the filter and the sort key of this query, so every note in the result
        // carries a nonzero value here.
        _item.setDeletedAt(_cursor.getLong(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Favourites are chosen by a nonzero favAt, not by the fav flag, so a row with fav set but favAt
   * 0 is left out, and one with fav clear but favAt nonzero is included. The newest favAt comes
   * first, and trashed and task-only rows are excluded.
   */
  @Override
  public final ArrayList<Note> getFavNotes() {
    // Three fixed conditions and no arguments; a favourite note that is moved to the trash drops
    // out of this list until its deletedAt is reset to 0.
    final String _sql = "SELECT * FROM notes WHERE deletedAt == 0 AND onlyTask == 0 AND favAt != 0 ORDER BY favAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToDoList = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoList");
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfStylesPan = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesPan");
      final int _cursorIndexOfSizeSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeSpans");
      final int _cursorIndexOfUnderlineSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "underlineSpans");
      final int _cursorIndexOfStrikethroughSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "strikethroughSpans");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfOnlyTask = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyTask");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfPinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinedAt");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfDoneReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "doneReminder");
      final int _cursorIndexOfReminderConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderConfigured");
      final int _cursorIndexOfFavAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final ArrayList<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        _item.setDisplay(_tmpDisplay);

        final Note.NoteType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __NoteType_stringToEnum(_tmp);
        _item.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToDoList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfToDoList);
        }
        _item.setToDoList(TodoListConverter.to(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFiles)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
        }
        _item.setFiles(FileListConverter.to(_tmp_2));
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(_tmpTags);
        final PalletColor _tmpColor;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = __PalletColor_stringToEnum(_tmp_3);
        _item.setColor(_tmpColor);
        final String _tmpStylesPan;
        if (_cursor.isNull(_cursorIndexOfStylesPan)) {
          _tmpStylesPan = null;
        } else {
          _tmpStylesPan = _cursor.getString(_cursorIndexOfStylesPan);
        }
        _item.setStylesPan(_tmpStylesPan);
        final String _tmpSizeSpans;
        if (_cursor.isNull(_cursorIndexOfSizeSpans)) {
          _tmpSizeSpans = null;
        } else {
          _tmpSizeSpans = _cursor.getString(_cursorIndexOfSizeSpans);
        }
        _item.setSizeSpans(_tmpSizeSpans);
        final String _tmpUnderlineSpans;
        if (_cursor.isNull(_cursorIndexOfUnderlineSpans)) {
          _tmpUnderlineSpans = null;
        } else {
          _tmpUnderlineSpans = _cursor.getString(_cursorIndexOfUnderlineSpans);
        }
        _item.setUnderlineSpans(_tmpUnderlineSpans);
        final String _tmpStrikethroughSpans;
        if (_cursor.isNull(_cursorIndexOfStrikethroughSpans)) {
          _tmpStrikethroughSpans = null;
        } else {
          _tmpStrikethroughSpans = _cursor.getString(_cursorIndexOfStrikethroughSpans);
        }
        _item.setStrikethroughSpans(_tmpStrikethroughSpans);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        final boolean _tmpLocked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_4 != 0;
        _item.setLocked(_tmpLocked);
        final boolean _tmpOnlyTask;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyTask);
        _tmpOnlyTask = _tmp_5 != 0;
        _item.setOnlyTask(_tmpOnlyTask);
        final boolean _tmpDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_6 != 0;
        _item.setDeleted(_tmpDeleted);
        final boolean _tmpFav;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp_7 != 0;
        _item.setFav(_tmpFav);
        _item.setPinedAt(_cursor.getLong(_cursorIndexOfPinedAt));
        _item.setReminder(_cursor.getLong(_cursorIndexOfReminder));
        final boolean _tmpDoneReminder;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDoneReminder);
        _tmpDoneReminder = _tmp_8 != 0;
        _item.setDoneReminder(_tmpDoneReminder);
        final boolean _tmpReminderConfigured;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfReminderConfigured);
        _tmpReminderConfigured = _tmp_9 != 0;
        _item.setReminderConfigured(_tmpReminderConfigured);
        // favAt is the sort key here; the list holds notes in descending favAt order as read from
        // the cursor.
        _item.setFavAt(_cursor.getLong(_cursorIndexOfFavAt));
        _item.setDeletedAt(_cursor.getLong(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all live notes that are not task-only, most recently updated first. No limit is
   * applied, so every such row is returned.
   */
  @Override
  public final ArrayList<Note> getForWidget() {
    // Same exclusions as getNotes but with no text filter, sorted by updatedAt so that, for
    // example, a note updated at 500 precedes one updated at 400.
    final String _sql = "SELECT * FROM notes WHERE deletedAt == 0 AND onlyTask == 0 ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToDoList = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoList");
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfStylesPan = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesPan");
      final int _cursorIndexOfSizeSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeSpans");
      final int _cursorIndexOfUnderlineSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "underlineSpans");
      final int _cursorIndexOfStrikethroughSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "strikethroughSpans");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfOnlyTask = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyTask");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfPinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinedAt");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfDoneReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "doneReminder");
      final int _cursorIndexOfReminderConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderConfigured");
      final int _cursorIndexOfFavAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final ArrayList<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        _item.setDisplay(_tmpDisplay);
        final Note.NoteType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __NoteType_stringToEnum(_tmp);
        _item.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToDoList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfToDoList);
        }
        _item.setToDoList(TodoListConverter.to(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFiles)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
        }
        _item.setFiles(FileListConverter.to(_tmp_2));
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(_tmpTags);
        final PalletColor _tmpColor;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = __PalletColor_stringToEnum(_tmp_3);
        _item.setColor(_tmpColor);
        final String _tmpStylesPan;
        if (_cursor.isNull(_cursorIndexOfStylesPan)) {
          _tmpStylesPan = null;
        } else {
          _tmpStylesPan = _cursor.getString(_cursorIndexOfStylesPan);
        }
        _item.setStylesPan(_tmpStylesPan);
        final String _tmpSizeSpans;
        if (_cursor.isNull(_cursorIndexOfSizeSpans)) {
          _tmpSizeSpans = null;
        } else {
          _tmpSizeSpans = _cursor.getString(_cursorIndexOfSizeSpans);
        }
        _item.setSizeSpans(_tmpSizeSpans);
        final String _tmpUnderlineSpans;
        if (_cursor.isNull(_cursorIndexOfUnderlineSpans)) {
          _tmpUnderlineSpans = null;
        } else {
          _tmpUnderlineSpans = _cursor.getString(_cursorIndexOfUnderlineSpans);
        }
        _item.setUnderlineSpans(_tmpUnderlineSpans);
        final String _tmpStrikethroughSpans;
        if (_cursor.isNull(_cursorIndexOfStrikethroughSpans)) {
          _tmpStrikethroughSpans = null;
        } else {
          _tmpStrikethroughSpans = _cursor.getString(_cursorIndexOfStrikethroughSpans);
        }
        _item.setStrikethroughSpans(_tmpStrikethroughSpans);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        // updatedAt is the sort key of this query; rows with equal values have no set order
        // between them.
        _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        final boolean _tmpLocked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_4 != 0;
        _item.setLocked(_tmpLocked);
        final boolean _tmpOnlyTask;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyTask);
        _tmpOnlyTask = _tmp_5 != 0;
        _item.setOnlyTask(_tmpOnlyTask);
        final boolean _tmpDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_6 != 0;
        _item.setDeleted(_tmpDeleted);
        final boolean _tmpFav;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp_7 != 0;
        _item.setFav(_tmpFav);
        _item.setPinedAt(_cursor.getLong(_cursorIndexOfPinedAt));
        _item.setReminder(_cursor.getLong(_cursorIndexOfReminder));
        final boolean _tmpDoneReminder;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDoneReminder);
        _tmpDoneReminder = _tmp_8 != 0;
        _item.setDoneReminder(_tmpDoneReminder);
        final boolean _tmpReminderConfigured;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfReminderConfigured);
        _tmpReminderConfigured = _tmp_9 != 0;
        _item.setReminderConfigured(_tmpReminderConfigured);
        _item.setFavAt(_cursor.getLong(_cursorIndexOfFavAt));
        _item.setDeletedAt(_cursor.getLong(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns live, non-task notes filtered by colour and tag lists, newest createdAt first. deleted
   * and isTrash act only as switches inside the WHERE clause and are not compared with any column.
   */
  @Override
  public final ArrayList<Note> getNotesByLastCreated(final int deleted, final int isTrash, final ArrayList<PalletColor> colors,
      final ArrayList<String> tags) {
    // The SQL is assembled at call time because each IN list needs one placeholder per element,
    // which a fixed string cannot express.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The WHERE clause has two groups joined by OR. Each group is true when deleted and isTrash
    // are both 0, or when the row's column is in the given list. With both switches at 0 both
    // groups are true, and colors and tags have no effect. With either switch nonzero, a row
    // passes if its color is listed or if its tags text equals one listed entry exactly. deletedAt
    // == 0 and onlyTask == 0 apply in every case.
    _stringBuilder.append("SELECT * FROM notes WHERE deletedAt == 0 AND onlyTask == 0 AND (((");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0) OR color IN (");
    // colors.size() is read directly, so colors must not be null. An empty list yields IN (),
    // which SQLite evaluates as false.
    final int _inputSize = colors.size();
    // Appends one ? per element, separated by commas: three colours give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) OR ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND ");
    _stringBuilder.append("?");
    // tags IN compares the whole tags column with each entry. A row whose tags text is a,b
    // therefore matches the entry a,b but not the entry a.
    _stringBuilder.append(" = 0) OR tags IN (");
    final int _inputSize_1 = tags.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append("))) ORDER BY createdAt DESC");
    final String _sql = _stringBuilder.toString();
    // Four fixed placeholders plus one per colour and one per tag. With 2 colours and 1 tag the
    // count is 7: 1 is deleted, 2 isTrash, 3 and 4 the colours, 5 deleted again, 6 isTrash again
    // and 7 the tag.
    final int _argCount = 4 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding follows the placeholder order in the text above; binding out of order would compare
    // the switches with colours or tags.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deleted);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isTrash);
    _argIndex = 3;
    // Colours are bound by enum name through __PalletColor_enumToString. A null element is bound
    // as NULL and never matches, because NULL IN (...) is not true.
    for (PalletColor _item : colors) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        final String _tmp = __PalletColor_enumToString(_item);
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Recomputed from the list size rather than taken from the loop; both give 3 + colors.size().
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, deleted);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, isTrash);
    // Tags start at 5 + colors.size(): with 2 colours the first tag goes to placeholder 7.
    _argIndex = 5 + _inputSize;
    // tags must also be non-null; its null entries bind as NULL and match nothing.
    for (String _item_1 : tags) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToDoList = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoList");
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfStylesPan = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesPan");
      final int _cursorIndexOfSizeSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeSpans");
      final int _cursorIndexOfUnderlineSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "underlineSpans");
      final int _cursorIndexOfStrikethroughSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "strikethroughSpans");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfOnlyTask = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyTask");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfPinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinedAt");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfDoneReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "doneReminder");
      final int _cursorIndexOfReminderConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderConfigured");
      final int _cursorIndexOfFavAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      // createdAt DESC puts a note created at 200 ahead of one created at 150.
      final ArrayList<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item_2;
        _item_2 = new Note();
        _item_2.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item_2.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_2.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item_2.setContent(_tmpContent);
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        _item_2.setDisplay(_tmpDisplay);
        final Note.NoteType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __NoteType_stringToEnum(_tmp_1);
        _item_2.setType(_tmpType);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfToDoList)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfToDoList);
        }
        _item_2.setToDoList(TodoListConverter.to(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFiles)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFiles);
        }
        _item_2.setFiles(FileListConverter.to(_tmp_3));
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item_2.setTags(_tmpTags);
        final PalletColor _tmpColor;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = __PalletColor_stringToEnum(_tmp_4);
        _item_2.setColor(_tmpColor);
        final String _tmpStylesPan;
        if (_cursor.isNull(_cursorIndexOfStylesPan)) {
          _tmpStylesPan = null;
        } else {
          _tmpStylesPan = _cursor.getString(_cursorIndexOfStylesPan);
        }
        _item_2.setStylesPan(_tmpStylesPan);
        final String _tmpSizeSpans;
        if (_cursor.isNull(_cursorIndexOfSizeSpans)) {
          _tmpSizeSpans = null;
        } else {
          _tmpSizeSpans = _cursor.getString(_cursorIndexOfSizeSpans);
        }
        _item_2.setSizeSpans(_tmpSizeSpans);
        final String _tmpUnderlineSpans;
        if (_cursor.isNull(_cursorIndexOfUnderlineSpans)) {
          _tmpUnderlineSpans = null;
        } else {
          _tmpUnderlineSpans = _cursor.getString(_cursorIndexOfUnderlineSpans);
        }
        _item_2.setUnderlineSpans(_tmpUnderlineSpans);
        final String _tmpStrikethroughSpans;
        if (_cursor.isNull(_cursorIndexOfStrikethroughSpans)) {
          _tmpStrikethroughSpans = null;
        } else {
          _tmpStrikethroughSpans = _cursor.getString(_cursorIndexOfStrikethroughSpans);
        }
        _item_2.setStrikethroughSpans(_tmpStrikethroughSpans);
        // createdAt, the sort key here, is copied unchanged into the Note.
        _item_2.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item_2.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        final boolean _tmpLocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_5 != 0;
        _item_2.setLocked(_tmpLocked);
        final boolean _tmpOnlyTask;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfOnlyTask);
        _tmpOnlyTask = _tmp_6 != 0;
        _item_2.setOnlyTask(_tmpOnlyTask);
        final boolean _tmpDeleted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_7 != 0;
        _item_2.setDeleted(_tmpDeleted);
        final boolean _tmpFav;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp_8 != 0;
        _item_2.setFav(_tmpFav);
        _item_2.setPinedAt(_cursor.getLong(_cursorIndexOfPinedAt));
        _item_2.setReminder(_cursor.getLong(_cursorIndexOfReminder));
        final boolean _tmpDoneReminder;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfDoneReminder);
        _tmpDoneReminder = _tmp_9 != 0;
        _item_2.setDoneReminder(_tmpDoneReminder);
        final boolean _tmpReminderConfigured;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfReminderConfigured);
        _tmpReminderConfigured = _tmp_10 != 0;
        _item_2.setReminderConfigured(_tmpReminderConfigured);
        _item_2.setFavAt(_cursor.getLong(_cursorIndexOfFavAt));
        _item_2.setDeletedAt(_cursor.getLong(_cursorIndexOfDeletedAt));
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // Cursor closed and pooled query released even if a stored type or colour fails to convert.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter and bindings as getNotesByLastCreated; only the sort differs, with the newest
   * updatedAt first. The three filtered queries share their WHERE text, so they give the same rows
   * only while they are edited together.
   */
  @Override
  public final ArrayList<Note> getNotesByLastUpdate(final int deleted, final int isTrash,
      final ArrayList<PalletColor> colors, final ArrayList<String> tags) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM notes WHERE deletedAt == 0 AND onlyTask == 0 AND (((");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0) OR color IN (");
    final int _inputSize = colors.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) OR ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0) OR tags IN (");
    final int _inputSize_1 = tags.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The only difference from getNotesByLastCreated is this ORDER BY clause.
    _stringBuilder.append("))) ORDER BY updatedAt DESC");
    final String _sql = _stringBuilder.toString();
    // Same count rule: for example, 0 colours and 3 tags give 7 placeholders, with deleted at 3,
    // isTrash at 4 and the tags at 5, 6 and 7.
    final int _argCount = 4 + _inputSize + _inputSize_1;

    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deleted);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isTrash);
    _argIndex = 3;
    for (PalletColor _item : colors) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        final String _tmp = __PalletColor_enumToString(_item);
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // The second pair of switch values shifts right by the number of colours bound before it.
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, deleted);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, isTrash);
    _argIndex = 5 + _inputSize;
    for (String _item_1 : tags) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToDoList = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoList");
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfStylesPan = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesPan");
      final int _cursorIndexOfSizeSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeSpans");
      final int _cursorIndexOfUnderlineSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "underlineSpans");
      final int _cursorIndexOfStrikethroughSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "strikethroughSpans");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfOnlyTask = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyTask");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfPinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinedAt");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfDoneReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "doneReminder");
      final int _cursorIndexOfReminderConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderConfigured");
      final int _cursorIndexOfFavAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      // Result list presized to the matching row count; no rows gives an empty list.
      final ArrayList<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item_2;
        _item_2 = new Note();
        _item_2.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item_2.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_2.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item_2.setContent(_tmpContent);
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        _item_2.setDisplay(_tmpDisplay);
        final Note.NoteType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __NoteType_stringToEnum(_tmp_1);
        _item_2.setType(_tmpType);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfToDoList)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfToDoList);
        }
        _item_2.setToDoList(TodoListConverter.to(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFiles)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFiles);
        }
        _item_2.setFiles(FileListConverter.to(_tmp_3));
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item_2.setTags(_tmpTags);
        final PalletColor _tmpColor;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = __PalletColor_stringToEnum(_tmp_4);
        _item_2.setColor(_tmpColor);
        final String _tmpStylesPan;
        if (_cursor.isNull(_cursorIndexOfStylesPan)) {
          _tmpStylesPan = null;
        } else {
          _tmpStylesPan = _cursor.getString(_cursorIndexOfStylesPan);
        }
        _item_2.setStylesPan(_tmpStylesPan);
        final String _tmpSizeSpans;
        if (_cursor.isNull(_cursorIndexOfSizeSpans)) {
          _tmpSizeSpans = null;
        } else {
          _tmpSizeSpans = _cursor.getString(_cursorIndexOfSizeSpans);
        }
        _item_2.setSizeSpans(_tmpSizeSpans);
        final String _tmpUnderlineSpans;
        if (_cursor.isNull(_cursorIndexOfUnderlineSpans)) {
          _tmpUnderlineSpans = null;
        } else {
          _tmpUnderlineSpans = _cursor.getString(_cursorIndexOfUnderlineSpans);
        }
        _item_2.setUnderlineSpans(_tmpUnderlineSpans);
        final String _tmpStrikethroughSpans;
        if (_cursor.isNull(_cursorIndexOfStrikethroughSpans)) {
          _tmpStrikethroughSpans = null;
        } else {
          _tmpStrikethroughSpans = _cursor.getString(_cursorIndexOfStrikethroughSpans);
        }
        _item_2.setStrikethroughSpans(_tmpStrikethroughSpans);
        _item_2.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        // updatedAt is the sort key for this query.
        _item_2.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        final boolean _tmpLocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_5 != 0;
        _item_2.setLocked(_tmpLocked);
        final boolean _tmpOnlyTask;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfOnlyTask);
        _tmpOnlyTask = _tmp_6 != 0;
        _item_2.setOnlyTask(_tmpOnlyTask);
        final boolean _tmpDeleted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_7 != 0;
        _item_2.setDeleted(_tmpDeleted);
        final boolean _tmpFav;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp_8 != 0;
        _item_2.setFav(_tmpFav);
        _item_2.setPinedAt(_cursor.getLong(_cursorIndexOfPinedAt));
        _item_2.setReminder(_cursor.getLong(_cursorIndexOfReminder));
        final boolean _tmpDoneReminder;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfDoneReminder);
        _tmpDoneReminder = _tmp_9 != 0;
        _item_2.setDoneReminder(_tmpDoneReminder);
        final boolean _tmpReminderConfigured;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfReminderConfigured);
        _tmpReminderConfigured = _tmp_10 != 0;
        _item_2.setReminderConfigured(_tmpReminderConfigured);
        _item_2.setFavAt(_cursor.getLong(_cursorIndexOfFavAt));
        _item_2.setDeletedAt(_cursor.getLong(_cursorIndexOfDeletedAt));
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as the other two filtered queries, ordered by reminder with the largest first.
   * Notes whose reminder is 0 are not excluded and sort after any note with a positive reminder.
   */
  @Override
  public final ArrayList<Note> getNotesByReminder(final int deleted, final int isTrash,
      final ArrayList<PalletColor> colors, final ArrayList<String> tags) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM notes WHERE deletedAt == 0 AND onlyTask == 0 AND (((");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0) OR color IN (");
    final int _inputSize = colors.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) OR ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0) OR tags IN (");
    final int _inputSize_1 = tags.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Sorting on reminder, not on a time column, so notes with equal reminder values fall in no
    // set order.
    _stringBuilder.append("))) ORDER BY reminder DESC");
    final String _sql = _stringBuilder.toString();
    // Example: 1 colour and 1 tag give 6 placeholders, with the colour at 3, deleted and isTrash
    // again at 4 and 5, and the tag at 6.
    final int _argCount = 4 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deleted);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isTrash);
    _argIndex = 3;
    for (PalletColor _item : colors) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        final String _tmp = __PalletColor_enumToString(_item);
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, deleted);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, isTrash);
    _argIndex = 5 + _inputSize;
    for (String _item_1 : tags) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToDoList = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoList");
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfStylesPan = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesPan");
      final int _cursorIndexOfSizeSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeSpans");
      final int _cursorIndexOfUnderlineSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "underlineSpans");
      final int _cursorIndexOfStrikethroughSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "strikethroughSpans");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfOnlyTask = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyTask");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfPinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinedAt");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfDoneReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "doneReminder");
      final int _cursorIndexOfReminderConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderConfigured");
      final int _cursorIndexOfFavAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final ArrayList<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item_2;
        _item_2 = new Note();
        _item_2.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item_2.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_2.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item_2.setContent(_tmpContent);
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        _item_2.setDisplay(_tmpDisplay);
        final Note.NoteType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __NoteType_stringToEnum(_tmp_1);
        _item_2.setType(_tmpType);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfToDoList)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfToDoList);
        }
        _item_2.setToDoList(TodoListConverter.to(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFiles)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFiles);
        }
        _item_2.setFiles(FileListConverter.to(_tmp_3));
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item_2.setTags(_tmpTags);
        final PalletColor _tmpColor;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = __PalletColor_stringToEnum(_tmp_4);
        _item_2.setColor(_tmpColor);
        final String _tmpStylesPan;
        if (_cursor.isNull(_cursorIndexOfStylesPan)) {
          _tmpStylesPan = null;
        } else {
          _tmpStylesPan = _cursor.getString(_cursorIndexOfStylesPan);
        }
        _item_2.setStylesPan(_tmpStylesPan);
        final String _tmpSizeSpans;
        if (_cursor.isNull(_cursorIndexOfSizeSpans)) {
          _tmpSizeSpans = null;
        } else {
          _tmpSizeSpans = _cursor.getString(_cursorIndexOfSizeSpans);
        }
        _item_2.setSizeSpans(_tmpSizeSpans);
        final String _tmpUnderlineSpans;
        if (_cursor.isNull(_cursorIndexOfUnderlineSpans)) {
          _tmpUnderlineSpans = null;
        } else {
          _tmpUnderlineSpans = _cursor.getString(_cursorIndexOfUnderlineSpans);
        }
        _item_2.setUnderlineSpans(_tmpUnderlineSpans);
        final String _tmpStrikethroughSpans;
        if (_cursor.isNull(_cursorIndexOfStrikethroughSpans)) {
          _tmpStrikethroughSpans = null;
        } else {
          _tmpStrikethroughSpans = _cursor.getString(_cursorIndexOfStrikethroughSpans);
        }
        _item_2.setStrikethroughSpans(_tmpStrikethroughSpans);
        _item_2.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item_2.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        final boolean _tmpLocked;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_5 != 0;
        _item_2.setLocked(_tmpLocked);
        final boolean _tmpOnlyTask;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfOnlyTask);
        _tmpOnlyTask = _tmp_6 != 0;
        _item_2.setOnlyTask(_tmpOnlyTask);
        final boolean _tmpDeleted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_7 != 0;
        _item_2.setDeleted(_tmpDeleted);
        final boolean _tmpFav;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp_8 != 0;
        _item_2.setFav(_tmpFav);
        _item_2.setPinedAt(_cursor.getLong(_cursorIndexOfPinedAt));
        // reminder, the sort key here, is copied unchanged; doneReminder and reminderConfigured
        // below play no part in this query.
        _item_2.setReminder(_cursor.getLong(_cursorIndexOfReminder));
        final boolean _tmpDoneReminder;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfDoneReminder);
        _tmpDoneReminder = _tmp_9 != 0;
        _item_2.setDoneReminder(_tmpDoneReminder);
        final boolean _tmpReminderConfigured;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfReminderConfigured);
        _tmpReminderConfigured = _tmp_10 != 0;
        _item_2.setReminderConfigured(_tmpReminderConfigured);
        _item_2.setFavAt(_cursor.getLong(_cursorIndexOfFavAt));
        _item_2.setDeletedAt(_cursor.getLong(_cursorIndexOfDeletedAt));
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns notes with a nonzero reminder that are not in the trash, most recently updated first.
   * Task-only rows are kept, and neither doneReminder nor reminderConfigured is checked, so notes
   * whose reminder is marked done still appear.
   */
  @Override
  public final ArrayList<Note> getPlanedNote() {
    // Two conditions and no arguments. A note leaves this list when its reminder is set to 0 or
    // its deletedAt becomes nonzero.
    final String _sql = "SELECT * FROM notes WHERE deletedAt == 0 AND reminder != 0 ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToDoList = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoList");
      final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfStylesPan = CursorUtil.getColumnIndexOrThrow(_cursor, "stylesPan");
      final int _cursorIndexOfSizeSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeSpans");
      final int _cursorIndexOfUnderlineSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "underlineSpans");
      final int _cursorIndexOfStrikethroughSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "strikethroughSpans");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfOnlyTask = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyTask");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      final int _cursorIndexOfPinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinedAt");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfDoneReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "doneReminder");
      final int _cursorIndexOfReminderConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderConfigured");
      final int _cursorIndexOfFavAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      // Sized to the number of planned notes; none gives an empty list.
      final ArrayList<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        _item.setDisplay(_tmpDisplay);

        final Note.NoteType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __NoteType_stringToEnum(_tmp);
        _item.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToDoList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfToDoList);
        }
        _item.setToDoList(TodoListConverter.to(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFiles)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFiles);
        }
        _item.setFiles(FileListConverter.to(_tmp_2));
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(_tmpTags);
        final PalletColor _tmpColor;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = __PalletColor_stringToEnum(_tmp_3);
        _item.setColor(_tmpColor);
        final String _tmpStylesPan;
        if (_cursor.isNull(_cursorIndexOfStylesPan)) {
          _tmpStylesPan = null;
        } else {
          _tmpStylesPan = _cursor.getString(_cursorIndexOfStylesPan);
        }
        _item.setStylesPan(_tmpStylesPan);
        final String _tmpSizeSpans;
        if (_cursor.isNull(_cursorIndexOfSizeSpans)) {
          _tmpSizeSpans = null;
        } else {
          _tmpSizeSpans = _cursor.getString(_cursorIndexOfSizeSpans);
        }
        _item.setSizeSpans(_tmpSizeSpans);
        final String _tmpUnderlineSpans;
        if (_cursor.isNull(_cursorIndexOfUnderlineSpans)) {
          _tmpUnderlineSpans = null;
        } else {
          _tmpUnderlineSpans = _cursor.getString(_cursorIndexOfUnderlineSpans);
        }
        _item.setUnderlineSpans(_tmpUnderlineSpans);
        final String _tmpStrikethroughSpans;
        if (_cursor.isNull(_cursorIndexOfStrikethroughSpans)) {
          _tmpStrikethroughSpans = null;
        } else {
          _tmpStrikethroughSpans = _cursor.getString(_cursorIndexOfStrikethroughSpans);
        }
        _item.setStrikethroughSpans(_tmpStrikethroughSpans);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        final boolean _tmpLocked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_4 != 0;
        _item.setLocked(_tmpLocked);
        final boolean _tmpOnlyTask;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyTask);
        _tmpOnlyTask = _tmp_5 != 0;
        _item.setOnlyTask(_tmpOnlyTask);
        final boolean _tmpDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_6 != 0;
        _item.setDeleted(_tmpDeleted);
        final boolean _tmpFav;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp_7 != 0;
        _item.setFav(_tmpFav);
        _item.setPinedAt(_cursor.getLong(_cursorIndexOfPinedAt));
        _item.setReminder(_cursor.getLong(_cursorIndexOfReminder));
        final boolean _tmpDoneReminder;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDoneReminder);
        _tmpDoneReminder = _tmp_8 != 0;
        _item.setDoneReminder(_tmpDoneReminder);
        final boolean _tmpReminderConfigured;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfReminderConfigured);
        _tmpReminderConfigured = _tmp_9 != 0;
        _item.setReminderConfigured(_tmpReminderConfigured);
        _item.setFavAt(_cursor.getLong(_cursorIndexOfFavAt));
        _item.setDeletedAt(_cursor.getLong(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static Note.NoteType __NoteType_stringToEnum(@Nullable final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case "TODO": {
          return Note.NoteType.TODO;
        }
        case "NOTE": {
          return Note.NoteType.NOTE;
        }
        default: {
          // The message carries the offending text. When raised inside a read method it ends that
          // whole read, though the method's finally still closes the cursor.
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }

  /**
   * Inverse of __NoteType_stringToEnum, returning the text that the read side expects, and null
   * for null. This is the only instance converter in the class; the other three are public static.
   */
  String __NoteType_enumToString(@Nullable final Note.NoteType _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case TODO: {
          return "TODO";
        }
        case NOTE: {
          return "NOTE";
        }
        default: {
          // Reached only by a NoteType constant without a case here. Such a constant would make
          // every insert or update of a note of that type throw.
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
      }
    }
  }

  /**
   * Maps the nine stored colour names to their constants by exact match. Null gives null, and any
   * other text throws, which ends whichever read method reached that row. The strings here must
   * stay identical to what __PalletColor_enumToString produces, or notes written by one side could
   * not be read by the other.
   */
  public static PalletColor __PalletColor_stringToEnum(@Nullable final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case "PICK": {
          return PalletColor.PICK;
        }
        case "DEFAULT": {
          return PalletColor.DEFAULT;
        }
        case "BLACK": {
          return PalletColor.BLACK;
        }
        case "BLUE": {
          return PalletColor.BLUE;
        }
        case "YELLOW": {
          return PalletColor.YELLOW;
        }
        case "MAGENTA": {
          return PalletColor.MAGENTA;
        }
        case "GREEN": {
          return PalletColor.GREEN;
        }
        case "ORANGE": {
          return PalletColor.ORANGE;
        }
        case "RED": {
          return PalletColor.RED;
        }
        default: {
          // Raised for colour text outside the nine names, for example a lower-case or retired
          // name already in the table.
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }

  /**
   * Public and static because the three filtered queries call it to bind each requested colour,
   * alongside its use in the write adapters. The filter loops pass it only non-null elements.
   */
  public static String __PalletColor_enumToString(@Nullable final PalletColor _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case PICK: {
          return "PICK";
        }
        case DEFAULT: {
          return "DEFAULT";
        }
        case BLACK: {
          return "BLACK";
        }
        case BLUE: {
          return "BLUE";
        }
        case YELLOW: {
          return "YELLOW";
        }
        case MAGENTA: {
          return "MAGENTA";
        }
        case GREEN: {
          return "GREEN";
        }
        case ORANGE: {
          return "ORANGE";
        }
        case RED: {
          return "RED";
        }
        default: {
          // Reached only by a PalletColor constant without a case above; storing or filtering on
          // such a colour throws.
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
      }
    }
  }
}
