/*
 * One change-history entry, as listed in SyncConfig: a note string, the action, its time, and an
 * attachment flag that the constructor leaves false.
 */
package com.landelio.noty.notepad.models;

import java.io.Serializable;

public class NoteHist implements Serializable {
    public Action action;
    public String note;
    public long lastChange;
    public boolean attachChanged;

    public NoteHist(String note, Action action, long lastChange) {
        this.note = note;
        this.lastChange = lastChange;
        this.action = action;
    }

    public enum Action {
        CREATED, UPDATE, DELETE
    }

}
