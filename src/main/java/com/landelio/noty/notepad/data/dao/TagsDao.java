/*
 * Declares Room access to the tags table: a case-insensitive listing, inserts and updates that
 * abort on conflict, deletion by entity, and a wipe of every tag.
 */
package com.landelio.noty.notepad.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.landelio.noty.notepad.models.Tag;

import java.util.ArrayList;

@Dao
public interface TagsDao {
    /**
     * LOWER makes the order case-insensitive, so "apple" sorts before "Banana".
     */
    @Query("SELECT * FROM tags ORDER BY LOWER(name) ASC")
    ArrayList<Tag> getTags();

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(Tag tag);
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(ArrayList<Tag> tag);

    @Delete
    void delete(Tag tag);
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(Tag tag);
    @Query("DELETE FROM tags")
    void clean();
}
