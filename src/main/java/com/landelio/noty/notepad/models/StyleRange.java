/*
 * Immutable pair of a style object and the start position it applies from.
 */
package com.landelio.noty.notepad.models;

public class StyleRange {
    public final Object style;
    public final int start;

    public StyleRange(Object style, int start) {
        this.style = style;
        this.start = start;
    }
}
