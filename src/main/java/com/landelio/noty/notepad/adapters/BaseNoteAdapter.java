/*
 * A base RecyclerView adapter for notes, plus the listener contract that its subclasses report
 * taps through. Its own count is zero, so the base alone shows no rows.
 */
package com.landelio.noty.notepad.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.models.Note;

public abstract class BaseNoteAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kind codes for the three-argument onSelect; any kind other than LONG_CLICK, not only CLICK,
     * is handled as a plain tap.
     */
    public static final int CLICK = 0, LONG_CLICK = 1;

    /**
     * Public and unset here, so it stays null until a caller assigns it.
     */
    public SelectListener selectListener;

    public interface SelectListener {
        void onSelect(Note model);

        void onLongSelect(Note model);

        // The adapters report taps as (kind, note, position): CLICK goes to onSelect, LONG_CLICK to onLongSelect.
        default void onSelect(int kind, Note model, int position) {
            if (kind == LONG_CLICK) onLongSelect(model); else onSelect(model);
        }
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

}
