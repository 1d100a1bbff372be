/*
 * Sort keys for notes; Config falls back to UPDATED_DATE when none is set.
 */
package com.landelio.noty.notepad.models;

public enum OrderBy {
    UPDATED_DATE,
    CREATED_DATE,
    REMINDER_DATE
}
