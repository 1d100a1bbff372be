/*
 * Builds the statement Room runs to delete a single Note row, matched only by its id.
 */
package com.landelio.noty.notepad.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landelio.noty.notepad.models.Note;

class NoteDeletionAdapter extends EntityDeletionOrUpdateAdapter<Note> {
  public NoteDeletionAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM `notes` WHERE `id` = ?";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Note entity) {
    // Only the id fills the placeholder, so the note's other fields don't matter; an id that
    // matches no row deletes nothing.
    statement.bindLong(1, entity.getId());
  }
}
