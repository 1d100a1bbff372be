package com.landelio.noty.notepad.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.models.Note;

/**
 * Base for note lists. These defaults report zero items, create no holder and bind nothing, so a
 * subclass must override them to show notes.
 */
public abstract class BaseNoteAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public SelectListener selectListener;

    public interface SelectListener {
        void onSelect(Note model);

        void onLongSelect(Note model);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

    }

}
