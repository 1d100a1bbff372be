/*
 * A version number with its list of note history entries; the constructor replaces a null list
 * with an empty one.
 */
package com.landelio.noty.notepad.models;

import java.util.ArrayList;
import java.util.List;

public class SyncConfig {

    public long version;

    public List<NoteHist> notes;

    public SyncConfig(long version, List<NoteHist> notes) {
        this.version = version;
        this.notes = notes;
        if (notes == null)
            this.notes = new ArrayList<>();
    }
}
