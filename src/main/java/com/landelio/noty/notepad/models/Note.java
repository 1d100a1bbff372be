package com.landelio.noty.notepad.models;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.landelio.noty.notepad.data.converters.FileListConverter;
import com.landelio.noty.notepad.data.converters.TodoListConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "notes")
public class Note implements Serializable {

    /**
     * A text key taken from the clock at construction, so two notes made in the same millisecond
     * get the same uid.
     */
    private String uid;

    /**
     * With autoGenerate, Room assigns a new id when this is 0 on insert. cloneMe resets it to 0 so
     * the copy goes in as a new row.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private long createdAt;
    private long updatedAt;

    private String title;
    private NoteType type;

    private String content;
    private String display;
    private String tags;

    @TypeConverters(FileListConverter.class)
    private List<MyFile> files;

    private String stylesPan;
    private String sizeSpans;
    private String strikethroughSpans;
    private String underlineSpans;


    @TypeConverters(TodoListConverter.class)
    private List<ToDo> toDoList;
    private PalletColor color;
    private boolean reminderConfigured;
    private long reminder;
    private long pinedAt;
    private long favAt;
    private boolean fav;
    private boolean doneReminder;
    private boolean deleted;
    private boolean onlyTask;
    private long deletedAt;
    private boolean locked;


    /**
     * Returns null when the list is null or empty, so callers must handle a note with no
     * attachments.
     */
    @Ignore
    public MyFile getFirstFile() {
        if (files == null)
            return null;
        if (files.isEmpty())
            return null;
        return files.get(0);
    }


    /**
     * Room uses this no-argument constructor because the other two are ignored. Only uid is set,
     * so type, title and content start null.
     */
    public Note() {
        uid = "" + System.currentTimeMillis();
    }

    @Ignore
    public Note(String title, List<ToDo> toDoList, NoteType type) {
        this.title = title;
        this.type = type;
        this.toDoList = toDoList;
        uid = "" + System.currentTimeMillis();
    }

    @Ignore
    public Note(String title, String content, NoteType type) {
        this.title = title;
        this.content = content;
        this.type = type;
        uid = "" + System.currentTimeMillis();
    }

    /**
     * Makes a deep copy by turning this note into Gson JSON and back, so the copy has its own
     * lists and MyFile objects. It then resets id to 0 for a new row, clears favAt and reminder,
     * sets created and updated to now, and gives the copy a new uid. Other fields, such as fav,
     * pinedAt, reminderConfigured and locked, carry over unchanged.
     */
    public Note cloneMe() {
        Gson gson = new Gson();
        Note note = gson.fromJson(gson.toJson(this), Note.class);
        // This guard makes sure a non-null note is always returned, even if parsing gives null.
        if (note == null) {
            note = new Note();
        }
        note.setId(0);
        note.setFavAt(0);
        note.setReminder(0);
        note.setCreatedAt(System.currentTimeMillis());
        note.setUpdatedAt(System.currentTimeMillis());
        note.setUid("" + System.currentTimeMillis());
        if (note.getFiles() != null)
            for (MyFile file : note.getFiles()) {
                // Every match of the old uid in a path is replaced. For example, with old uid
                // "100" and new uid "250", "/n/100/a.jpg" becomes "/n/250/a.jpg". Only the path
                // strings change; this method copies no files.
                if (file.getLocalPath() != null)
                    file.setLocalPath(file.getLocalPath().replace(getUid(), note.getUid()));
                if (file.getSubLocalPath() != null)
                    file.setSubLocalPath(file.getSubLocalPath().replace(getUid(), note.getUid()));
            }
        return note;
    }

    /**
     * A null color reads as DEFAULT and is stored.
     */
    public PalletColor getColor() {
        if (color == null) {
            color = PalletColor.DEFAULT;
        }
        return color;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getDeletedAt() {
        return deletedAt;
    }

    public String getDisplay() {
        return display;
    }

    public long getFavAt() {
        return favAt;
    }

    public List<MyFile> getFiles() {
        return files;
    }

    public long getId() {
        return id;
    }

    public long getPinedAt() {
        return pinedAt;
    }

    public long getReminder() {
        return reminder;
    }

    public String getSizeSpans() {
        return sizeSpans;
    }

    public String getStrikethroughSpans() {
        return strikethroughSpans;
    }

    public String getStylesPan() {
        return stylesPan;
    }

    public String getTags() {
        return tags;
    }

    /**
     * When title is null or empty, the method builds one from content and stores it. It uses up to
     * the first 30 characters, so 45 characters of content give their first 30 and "Milk" gives
     * "Milk". With null content it uses the first to-do item's value instead. With null content
     * and no to-dos, the title stays null or empty. Once stored, the derived title does not follow
     * later content edits until it is cleared again.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            if (getContent() != null) {
                if (getContent().length() <= 30) {
                    this.title = getContent();
                } else {
                    this.title = getContent().substring(0, 30);
                }
            } else {
                // getToDoList makes an empty list when the field is missing, so this check never
                // sees null.
                if (!getToDoList().isEmpty())
                    this.title = getToDoList().get(0).getValue();
            }
        }
        return title;
    }

    /**
     * A null list is replaced by a new empty one and stored, so items a caller adds to the
     * returned list stay on the note.
     */
    public List<ToDo> getToDoList() {

        if (toDoList == null) {
            toDoList = new ArrayList<>();
        }
        return toDoList;
    }

    public NoteType getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUnderlineSpans() {
        return underlineSpans;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isDoneReminder() {
        return doneReminder;
    }

    public boolean isFav() {
        return fav;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isOnlyTask() {
        return onlyTask;
    }

    public boolean isReminderConfigured() {
        return reminderConfigured;
    }

    /**
     * These get-prefixed methods return the same fields as the matching is-prefixed getters above.
     */
    public boolean getLocked() {
        return locked;
    }

    public boolean getOnlyTask() {
        return onlyTask;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public boolean getFav() {
        return fav;
    }

    public boolean getDoneReminder() {
        return doneReminder;
    }

    public boolean getReminderConfigured() {
        return reminderConfigured;
    }

    public void setColor(PalletColor color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /** A new note's created time, which is also its first update: lists show and sort by updatedAt. */
    public void setCreatedTime(long createdAt) {
        this.createdAt = createdAt;
        this.updatedAt = createdAt;
    }

    /**
     * Moves only updatedAt and leaves createdAt as it was, the same effect as setUpdatedAt.
     */
    public void setEdited(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setDoneReminder(boolean doneReminder) {
        this.doneReminder = doneReminder;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public void setFavAt(long favAt) {
        this.favAt = favAt;
    }

    public void setFiles(List<MyFile> files) {
        this.files = files;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOnlyTask(boolean onlyTask) {
        this.onlyTask = onlyTask;
    }

    public void setPinedAt(long pinedAt) {
        this.pinedAt = pinedAt;
    }

    public void setReminder(long reminder) {
        this.reminder = reminder;
    }

    public void setReminderConfigured(boolean reminderConfigured) {
        this.reminderConfigured = reminderConfigured;
    }

    public void setSizeSpans(String sizeSpans) {
        this.sizeSpans = sizeSpans;
    }

    public void setStrikethroughSpans(String strikethroughSpans) {
        this.strikethroughSpans = strikethroughSpans;
    }

    public void setStylesPan(String stylesPan) {
        this.stylesPan = stylesPan;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToDoList(List<ToDo> toDoList) {
        this.toDoList = toDoList;
    }

    public void setType(NoteType type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnderlineSpans(String underlineSpans) {
        this.underlineSpans = underlineSpans;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The two ignored constructors build a note from content or from a to-do list. Type is passed
     * in separately and is not checked against which one was used.
     */
    public enum NoteType {
        NOTE, TODO
    }
}
