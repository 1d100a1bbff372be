package com.landelio.noty.notepad.models;

import java.io.Serializable;

/**
 * One item of a to-do list note. It travels inside Note (Serializable) and is stored as Gson JSON.
 */
public class ToDo implements Serializable {
    private String value;
    private boolean checked;

    public ToDo(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
