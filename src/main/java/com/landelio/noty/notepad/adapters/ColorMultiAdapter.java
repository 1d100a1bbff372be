/*
 * Shows palette colours as swatches that toggle their own selected flag when tapped, with a check
 * on each selected one. Selecting also gives the colour a rank and moves it next to the
 * highest-ranked other colour. Deselecting sets its rank to 0 and leaves it in place.
 */
package com.landelio.noty.notepad.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.PalletColor;

import java.util.ArrayList;

public class ColorMultiAdapter extends RecyclerView.Adapter<ColorMultiAdapter.MyViewHolder> {

    /**
     * Neither field is set here, and both must be assigned before the list is shown.
     */
    public Context context;
    public ArrayList<PalletColor> data;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color_multi, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        holder.color = view.findViewById(R.id.color);
        holder.check = view.findViewById(R.id.check);
        holder.span = view.findViewById(R.id.span);
        holder.container = view.findViewById(R.id.content);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PalletColor current = data.get(position);
        holder.color.setBackgroundColor(ContextCompat.getColor(context, current.getColor()));
        if (current.isSelected()) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(v -> {
            current.setSelected(!current.isSelected());
            if (current.isSelected()) {
                current.setRank(data.size());
                // Finds the last colour, other than the tapped one, that holds the highest rank of
                // at least 1. For [A0, B2, C0], tapping C gives C rank 3 and index 1, removal
                // leaves [A, B], and the insert gives [A, C, B]; tapping A instead gives [B, A,
                // C]. With no ranked colour, index stays 0 and the tapped colour moves to the
                // front.
                int index = 0;
                int rank = 1;
                for (PalletColor k : data) {
                    if (k.getRank() >= rank && k != current) {
                        index = data.indexOf(k);
                        rank = k.getRank();
                    }
                }
                data.remove(current);
                data.add(index, current);
            } else {
                current.setRank(0);
            }
            // A full refresh is used because the tapped item may have moved as well as changed its
            // check.
            notifyDataSetChanged();
        });
    }

    @Override
    public final int getItemCount() {
        return data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public View color;
        public View span;
        public View check;
        public View container;

        public MyViewHolder(View view) {
            super(view);
        }
    }

    public interface SelectListener {
    }
}
