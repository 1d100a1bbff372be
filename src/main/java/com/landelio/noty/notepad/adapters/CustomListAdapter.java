/*
 * A ListView adapter in which only getItemId works, returning the position itself as the id.
 */
package com.landelio.noty.notepad.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

// Backing data is never provided, so every lookup fails.
public class CustomListAdapter extends BaseAdapter {

    @Override
    public final int getCount() {
        // throw null raises a NullPointerException, and getItem and getView do the same.
        throw null;
    }

    @Override
    public final Object getItem(int i) {
        throw null;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        throw null;
    }
}
