package com.calldorado.search.contact;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Stand-in for the caller SDK's contact lookup (not the SDK's code): asks the device's contacts
 * for the number's display name when READ_CONTACTS is granted, and remembers the contact set for
 * the current call.
 */
public class ContactApi {
    private static final ContactApi api = new ContactApi();
    private String contact;

    public static ContactApi getApi() {
        return api;
    }

    /** The contact's display name, or null when none matches or contacts may not be read. */
    public String getContactByPhone(Context context, String number) {
        if (number == null || number.isEmpty()
                || context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor c = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean getHasContactBeenSet() {
        return contact != null;
    }

    public void setContact(String contact, boolean fromWic, String from) {
        this.contact = contact;
    }
}
