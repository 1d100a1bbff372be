/*
 * Maps a Note onto the 26 placeholders of an INSERT OR ABORT into the notes table, for Room's
 * insertion adapter to execute. Missing text fields bind as SQL NULL, the type and color enums
 * become text through NoteDao_Impl's converters, the to-do and file lists are stored as Gson JSON,
 * and booleans become 1 or 0. The column list in createQuery and the bind indexes must stay in the
 * same order, so adding a column means changing both.
 */
package com.landelio.noty.notepad.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.landelio.noty.notepad.data.AppDatabase_Impl;
import com.landelio.noty.notepad.models.Note;

class NoteInsertionAdapter extends EntityInsertionAdapter<Note> {
  /**
   * Kept only to reach the NoteType-to-string converter when binding the type column.
   */
  private final NoteDao_Impl noteDao;

  public NoteInsertionAdapter(final NoteDao_Impl noteDao, final AppDatabase_Impl __db) {
    super(__db);
    this.noteDao=noteDao;
  }

  @Override
  @NonNull
  public final String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL, leaving the id for the database to choose; a
    // non-zero id is inserted as given, and ABORT makes a clash with an existing row fail the
    // insert.
    return "INSERT OR ABORT INTO `notes` (`id`,`uid`,`title`,`content`,`display`,`type`,`toDoList`,`files`,`tags`,`color`,`stylesPan`,`sizeSpans`,`underlineSpans`,`strikethroughSpans`,`createdAt`,`updatedAt`,`locked`,`onlyTask`,`deleted`,`fav`,`pinedAt`,`reminder`,`doneReminder`,`reminderConfigured`,`favAt`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Note entity) {
    // Bound as is; the nullif in the SQL decides whether 0 means a new id.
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
    if (entity.getType() == null) {
      statement.bindNull(6);
    } else {
      // The type enum is stored as the text the DAO's converter returns.
      final String _tmp = noteDao.__NoteType_enumToString(entity.getType());
      statement.bindString(6, _tmp);
    }
    // Gson writes an empty list as [] and a null list as the text null.
    final String _tmp_1 = new Gson().toJson(entity.getToDoList());
    if (_tmp_1 == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, _tmp_1);
    }
    // Same JSON encoding for the attached files list.
    final String _tmp_2 = new Gson().toJson(entity.getFiles());
    if (_tmp_2 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmp_2);
    }
    // Tags are stored as one text value, which the paged queries compare whole with IN.
    if (entity.getTags() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getTags());
    }
    if (entity.getColor() == null) {
      statement.bindNull(10);
    } else {
      // Unlike the type, the color converter is a static method reached through the class.
      final String _tmp_3 = NoteDao_Impl.__PalletColor_enumToString(entity.getColor());
      statement.bindString(10, _tmp_3);
    }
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
    // Timestamps bind as raw longs; the queries treat 0 in pinedAt, reminder and deletedAt as not
    // set.
    statement.bindLong(15, entity.getCreatedAt());
    statement.bindLong(16, entity.getUpdatedAt());
    // Booleans are stored as 1 or 0, matching the fav==1 and doneReminder == 0 filters in the
    // queries.
    final int _tmp_4 = entity.isLocked() ? 1 : 0;
    statement.bindLong(17, _tmp_4);
    final int _tmp_5 = entity.isOnlyTask() ? 1 : 0;
    statement.bindLong(18, _tmp_5);
    final int _tmp_6 = entity.isDeleted() ? 1 : 0;
    statement.bindLong(19, _tmp_6);
    final int _tmp_7 = entity.isFav() ? 1 : 0;
    statement.bindLong(20, _tmp_7);
    statement.bindLong(21, entity.getPinedAt());
    statement.bindLong(22, entity.getReminder());
    final int _tmp_8 = entity.isDoneReminder() ? 1 : 0;
    statement.bindLong(23, _tmp_8);
    final int _tmp_9 = entity.isReminderConfigured() ? 1 : 0;
    statement.bindLong(24, _tmp_9);
    statement.bindLong(25, entity.getFavAt());
    // The 26th and last placeholder; each index must match the column's position in createQuery.
    statement.bindLong(26, entity.getDeletedAt());
  }
}
