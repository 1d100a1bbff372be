/*
 * Declares an empty public class with no fields or methods.
 */
package com.landelio.noty.notepad.services;

public class GoogleDriveFileHolder {
}
