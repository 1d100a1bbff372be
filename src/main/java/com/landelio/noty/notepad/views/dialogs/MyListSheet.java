/*
 * Builds a bare RecyclerView as the sheet's whole content, hands the public data list and a tap
 * callback to a TextAdapter, and turns each tap into one onSelectListener call followed by
 * dismiss.
 */
package com.landelio.noty.notepad.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landelio.noty.notepad.adapters.TextAdapter;

import java.util.ArrayList;

/**
 * Bottom sheet listing text rows. A tap reports the row and its index to onSelectListener and
 * closes the sheet. data must be set before the sheet is shown.
 */
public class MyListSheet extends BottomSheetDialogFragment {

    public OnSelectListener onSelectListener;
    public ArrayList<TextAdapter.TextData> data;

    /**
     * The framework recreates fragments through this no-argument constructor.
     */
    public MyListSheet() {
    }

    /**
     * The argument is ignored; this builds the same sheet as the no-argument constructor.
     */
    public MyListSheet(int i) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rv = new RecyclerView(inflater.getContext());
        rv.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        TextAdapter adapter = new TextAdapter();
        adapter.context = inflater.getContext();
        adapter.data = data;
        adapter.onItemSelected = (value, position) -> {
            // The position from the adapter indexes the same list it was given, so item and index
            // agree.
            if (onSelectListener != null) onSelectListener.onItem(data.get(position), position);
            // The sheet closes on every tap, even when no listener is set.
            dismiss();
        };
        rv.setAdapter(adapter);
        return rv;
    }

    public interface OnSelectListener {
        void onItem(TextAdapter.TextData item, int selected);
    }
}
