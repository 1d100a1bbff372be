/*
 * Holds a reusable Room statement that permanently removes every note whose deletedAt is non-zero,
 * the same rows the trash view lists.
 */
package com.landelio.noty.notepad.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteDeletedNotesStatement extends SharedSQLiteStatement {
  public DeleteDeletedNotesStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    final String _query = "DELETE FROM notes WHERE deletedAt != 0";
    return _query;
  }
}
