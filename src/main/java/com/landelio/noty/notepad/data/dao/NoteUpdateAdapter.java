/*
 * Maps a Note onto an UPDATE OR ABORT that rewrites every column of the notes row whose id equals
 * the note's id, for Room's update adapter. Placeholders 1 to 26 bind as on insert: NULL for
 * missing text, enum text from NoteDao_Impl's converters, Gson JSON for the to-do and file lists,
 * and 1 or 0 for booleans, while placeholder 27 feeds the WHERE clause. A note whose id matches no
 * row changes nothing, so it must be inserted and carry its row id before it can be saved here.
 */
package com.landelio.noty.notepad.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.landelio.noty.notepad.data.AppDatabase_Impl;
import com.landelio.noty.notepad.models.Note;

class NoteUpdateAdapter extends EntityDeletionOrUpdateAdapter<Note> {
  /**
   * Needed only for its NoteType-to-string converter.
   */
  private final NoteDao_Impl noteDao;

  public NoteUpdateAdapter(final NoteDao_Impl tmp, final AppDatabase_Impl __db) {
    super(__db);
    this.noteDao=tmp;
  }

  @Override
  @NonNull
  public final String createQuery() {
    // id is set to the same value the WHERE clause matches, so the row keeps its key; there is no
    // nullif here, so an id of 0 is used as is.
    return "UPDATE OR ABORT `notes` SET `id` = ?,`uid` = ?,`title` = ?,`content` = ?,`display` = ?,`type` = ?,`toDoList` = ?,`files` = ?,`tags` = ?,`color` = ?,`stylesPan` = ?,`sizeSpans` = ?,`underlineSpans` = ?,`strikethroughSpans` = ?,`createdAt` = ?,`updatedAt` = ?,`locked` = ?,`onlyTask` = ?,`deleted` = ?,`fav` = ?,`pinedAt` = ?,`reminder` = ?,`doneReminder` = ?,`reminderConfigured` = ?,`favAt` = ?,`deletedAt` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Note entity) {
    // Placeholder 1 is the SET value for id; placeholder 27 repeats it for the WHERE clause.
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
      final String _tmp = noteDao.__NoteType_enumToString(entity.getType());
      statement.bindString(6, _tmp);
    }
    // The lists are re-encoded on every update, replacing the stored JSON wholesale.
    final String _tmp_1 = new Gson().toJson(entity.getToDoList());
    if (_tmp_1 == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, _tmp_1);
    }
    final String _tmp_2 = new Gson().toJson(entity.getFiles());
    if (_tmp_2 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmp_2);
    }
    if (entity.getTags() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getTags());
    }
    if (entity.getColor() == null) {
      statement.bindNull(10);
    } else {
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
    // createdAt is written back too, so whatever the Note object holds replaces the stored value;
    // it should come from the loaded row.
    statement.bindLong(15, entity.getCreatedAt());
    statement.bindLong(16, entity.getUpdatedAt());
    final int _tmp_4 = entity.isLocked() ? 1 : 0;
    statement.bindLong(17, _tmp_4);
    final int _tmp_5 = entity.isOnlyTask() ? 1 : 0;
    statement.bindLong(18, _tmp_5);
    // deleted and deletedAt are separate columns, and the queries filter on deletedAt, so setting
    // only the flag leaves a note out of the trash view.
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
    statement.bindLong(26, entity.getDeletedAt());
    // The WHERE id, selecting the row to overwrite.
    statement.bindLong(27, entity.getId());
  }
}
