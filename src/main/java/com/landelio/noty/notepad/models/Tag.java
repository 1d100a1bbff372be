package com.landelio.noty.notepad.models;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "tags")
public class Tag implements Serializable {

    /**
     * Neither constructor sets this, so it stays 0 and Room assigns a value on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long createdAt;
    private long updatedAt;
    private String name;
    private boolean deleted;
    private long deletedAt;
    @Ignore
    private boolean selected;

    public Tag() {
    }

    /**
     * Room builds rows with the no-argument constructor because this one is ignored. This
     * constructor sets only the name, for tags created in code.
     */
    @Ignore
    public Tag(String name) {
        this.name = name;
    }


    public long getCreatedAt() {
        return createdAt;
    }

    public long getDeletedAt() {
        return deletedAt;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
