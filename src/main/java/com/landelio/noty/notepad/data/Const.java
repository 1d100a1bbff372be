package com.landelio.noty.notepad.data;

public class Const {
    /**
     * The note chosen for a widget that is about to be pinned; the widget provider takes it once.
     */
    public static long tempWidget;
}
