/*
 * Shows a mixed list of tags and palette colours, and each row reports the tapped item and its
 * position to one listener. getItemViewType maps a Tag to type 1 and a PalletColor to 3.
 * onCreateViewHolder builds a label row for 1 and a colour swatch for any other type, and
 * onBindViewHolder picks its branch by holder class.
 */
package com.landelio.noty.notepad.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.models.Tag;

import java.util.ArrayList;

public class FiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * Must hold only Tag and PalletColor objects: anything else gets type 0, a colour holder, and
     * a ClassCastException when bound.
     */
    public ArrayList<Object> data;
    public OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {
        void onSelect(Object data, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 1 is checked, so type 3 and type 0 both fall through to the colour layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_label, parent, false);
            TagViewHolder holder = new TagViewHolder(view);
            holder.tag = view.findViewById(R.id.tag);
            holder.root = view.findViewById(R.id.root);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_color_multi, parent, false);
            ColorViewHolder holder = new ColorViewHolder(view);
            holder.color = view.findViewById(R.id.color);
            holder.check = view.findViewById(R.id.check);
            holder.root = view.findViewById(R.id.root);
            return holder;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof Tag) {
            return 1;
        } else if (data.get(position) instanceof PalletColor) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagViewHolder) {
            TagViewHolder tagHolder = (TagViewHolder) holder;
            // The cast holds because only Tag items get type 1 and so a TagViewHolder.
            Tag t = (Tag) data.get(position);
            tagHolder.tag.setText(t.getName());

            // The position is the bind-time value held by the lambda, so it matches the list only
            // until items shift without a rebind.
            tagHolder.root.setOnClickListener(v -> {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onSelect(t, position);
                }
            });
        } else {
            ColorViewHolder colorHolder = (ColorViewHolder) holder;
            PalletColor pc = (PalletColor) data.get(position);
            // getColor supplies a colour resource id, which is resolved here to an ARGB value for
            // a solid background.
            colorHolder.color.setBackgroundColor(ContextCompat.getColor(context, pc.getColor()));
            // The check is always hidden here, unlike in the multi-select colour list that shares
            // this layout.
            colorHolder.check.setVisibility(View.GONE);

            colorHolder.root.setOnClickListener(v -> {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onSelect(pc, position);
                }
            });
        }

    }

    @Override
    public final int getItemCount() {
        return data.size();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView tag;
        public View root;

        public TagViewHolder(View view) {
            super(view);
        }
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public View color, check, root;

        public ColorViewHolder(View view) {
            super(view);
        }
    }
}
