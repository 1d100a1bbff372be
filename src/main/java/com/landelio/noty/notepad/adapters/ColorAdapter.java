/*
 * Shows palette colours as swatches drawn from each colour's drawable resource and, when
 * selectable, ticks the one whose id matches the selected field. Nothing here changes that id
 * after construction. A tap only forwards the colour and its current index to the listener, and
 * the caller decides what selection means.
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
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyViewHolder> {

    public Context context;
    public ArrayList<PalletColor> data;

    public boolean selectable;
    public SelectListener selectListener;
    public int selected;

    public ColorAdapter(Context context, List<PalletColor> data, boolean selectable, PalletColor selected) {
        this.context = context;
        // Copying means later changes to the caller's list do not reach the adapter, and edits to
        // data do not reach the caller.
        this.data = new ArrayList<>(data);
        this.selectable = selectable;
        // A null choice becomes id 0, so a non-DEFAULT colour with id 0 would then be ticked when
        // selectable.
        this.selected = selected == null ? 0 : selected.id;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void onSelect(PalletColor data, int selected);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);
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
        holder.color.setBackground(ContextCompat.getDrawable(context, current.res));

        // Every branch sets the check's visibility, which matters because holders are recycled.
        // The check shows only when the adapter is selectable, the colour is not DEFAULT and its
        // id equals selected.
        if (selectable) {
            if (current != PalletColor.DEFAULT) {
                if (selected == current.id) {
                    holder.check.setVisibility(View.VISIBLE);
                } else {
                    holder.check.setVisibility(View.GONE);
                }
            } else {
                holder.check.setVisibility(View.GONE);
            }
        } else {
            holder.check.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(v -> {
            if (selectListener != null) {
                // The index is looked up at tap time rather than taken from the bound position;
                // indexOf compares with equals, so duplicates report the first match.
                selectListener.onSelect(current, data.indexOf(current));
            }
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

}
