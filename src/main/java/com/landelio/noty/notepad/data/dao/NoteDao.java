/*
 * Declares the Room reads and writes for the notes table, with Room supplying the implementation
 * from the annotations. A note is in the trash when deletedAt is non-zero, so most reads keep only
 * deletedAt == 0 rows and clearTrash removes the others. add wraps insert so the caller's Note
 * carries its row id afterwards, and update and delete match rows on that id.
 */
package com.landelio.noty.notepad.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.PalletColor;

import java.util.ArrayList;

@Dao
public interface NoteDao {
//xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx Querry xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    @Query("SELECT * FROM notes WHERE  deletedAt == 0 ORDER BY pinedAt DESC, reminder ASC ,updatedAt DESC  ")
    ArrayList<Note> getAll();

    /**
     * Trash view with the same ordering, keeping only notes whose deletedAt is set.
     */
    @Query("SELECT * FROM notes WHERE  deletedAt != 0 ORDER BY pinedAt DESC, reminder ASC ,updatedAt DESC  ")
    ArrayList<Note> getDeletedNotes();

    /**
     * Live favourites; fav holds 1 or 0, as the adapters bind it.
     */
    @Query("SELECT * FROM notes WHERE  deletedAt == 0 and fav==1  ORDER BY pinedAt DESC, reminder ASC ,updatedAt DESC  ")
    ArrayList<Note> getFavNotes();

    /**
     * Upcoming reminders: live notes with a reminder time set that is not yet marked done, soonest
     * first, at most 8 rows.
     */
    @Query("SELECT * FROM notes WHERE reminder >0  AND doneReminder == 0 AND deletedAt == 0  ORDER BY  reminder ASC ,updatedAt DESC  LIMIT 8  ")
    ArrayList<Note> getPlanedNote();

    /**
     * Up to 9 live, unpinned notes, newest created first.
     */
    @Query("SELECT * FROM notes WHERE  deletedAt == 0 AND pinedAt==0 ORDER BY createdAt DESC  LIMIT 9")
    ArrayList<Note> getForWidget();

    /**
     * Substring match on title or content, built by joining the query text with % wildcards, so
     * "ab" matches "xaby"; a null query makes the pattern null and nothing matches. Trashed notes
     * are not excluded, and results sort case-insensitively by title then content, capped at 50.
     */
    @Query("SELECT * FROM notes " +
            "WHERE  " +
            "(title LIKE  '%' || :query || '%' OR content LIKE '%' || :query || '%') " +
            "ORDER BY  LOWER(title) ASC, LOWER(content) ASC "  +  " LIMIT 50"
    )
    ArrayList<Note> getNotes(String query);

    /**
     * Room returns null here when no row has this id.
     */
    @Query("Select * From notes where id == :noteId")
    Note getNoteById(long noteId);

    /**
     * Looks a note up by its uid text instead of the numeric id.
     */
    @Query("Select * From notes where uid == :uid")
    Note getNoteByUid(String uid);

//pagination
@Query("SELECT * FROM notes " +
        "WHERE deletedAt == 0 " +
        "AND (((:deleted = 0 AND :isTrash = 0) OR color IN (:colors)) " +
        "OR ((:deleted = 0 AND :isTrash = 0) OR tags IN (:tags))) " +
        "ORDER BY updatedAt DESC " +
        "LIMIT  :size   " +
        "OFFSET (:page - 1) * :size")
ArrayList<Note> getNotesByLastUpdate(int deleted,
                                     int isTrash,
                                     ArrayList<PalletColor> colors,
                                     ArrayList<String> tags);


    /**
     * Live notes whose reminder is not done, earliest first. When both deleted and isTrash are 0
     * every such note passes; otherwise a note must have one of the colors or a tags value equal
     * to one of the given strings, compared as whole text.
     */
    @Query("SELECT * FROM notes " +
            "WHERE deletedAt == 0 " +
            "AND  doneReminder == false " +
            "AND (((:deleted = 0 AND :isTrash = 0) OR color IN (:colors)) " +
            "OR ((:deleted = 0 AND :isTrash = 0) OR tags IN (:tags))) " +
            "ORDER BY  reminder ASC,updatedAt DESC " +
            "LIMIT " +
            " :size   " +
            "OFFSET (:page - 1) * :size")
    ArrayList<Note> getNotesByReminder(int deleted,
                                     int isTrash,
                                     ArrayList<PalletColor> colors,
                                     ArrayList<String> tags);


    /**
     * Same filter as the reminder query, ordered by creation time, newest first.
     */
    @Query("SELECT * FROM notes " +
            "WHERE deletedAt == 0 " +
            "AND (((:deleted = 0 AND :isTrash = 0) OR color IN (:colors)) " +
            "OR ((:deleted = 0 AND :isTrash = 0) OR tags IN (:tags))) " +
            "ORDER BY createdAt DESC " +
            "LIMIT  " +
            ":size   " +
            "OFFSET (:page - 1) * :size")
    ArrayList<Note> getNotesByLastCreated(int deleted,
                                       int isTrash,
                                       ArrayList<PalletColor> colors,
                                       ArrayList<String> tags);


//xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx INSERT xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(Note note);

    /**
     * Inserts a new note and gives it the row id, so later saves of the same object update it.
     */
    default void add(Note note) {
        // With ABORT, a conflicting row makes insert throw, so setId is never reached and the note
        // keeps its old id.
        note.setId(insert(note));
    }

//xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx DELETE xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
//parmnently
    @Delete
    void delete(Note note);

    /**
     * Uses the same condition as getDeletedNotes, so it removes exactly the rows that list shows.
     */
    @Query("DELETE FROM notes WHERE deletedAt != 0")
    void clearTrash();

    //xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx UPDAt xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(Note note);
}
