package com.landelio.noty.notepad.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.data.dao.TagsDao;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.Tag;

/**
 * The app's Room database (tables notes and tags). Room.databaseBuilder finds the hand-written
 * AppDatabase_Impl by name; no annotation processing runs.
 */
@Database(entities = {Note.class, Tag.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract NoteDao noteDao();

    public abstract TagsDao tagsDao();
}
