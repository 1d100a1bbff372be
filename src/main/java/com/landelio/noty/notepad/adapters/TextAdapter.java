/*
 * Shows a list of generic values in a RecyclerView, one row per TextData entry, with each row
 * displaying its value's toString() text. The caller must set the public context, data and
 * onItemSelected fields before the adapter is used. Rows are inflated from context, and data
 * supplies both the row count and each row's content. A tap on a row's container passes the
 * wrapped value and its bound position to the listener, if one is set.
 */
package com.landelio.noty.notepad.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.R;

import java.util.ArrayList;

public class TextAdapter<T> extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {
    public Context context;
    public ArrayList<TextData<T>> data;
    public OnItemSelected<T> onItemSelected;

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
        TextViewHolder viewHolder = new TextViewHolder(v);
        viewHolder.text = v.findViewById(R.id.text);
        viewHolder.div = v.findViewById(R.id.div);
        viewHolder.container = v.findViewById(R.id.container);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {

        final TextData<T> item = data.get(position);
        holder.text.setText(item.value.toString());
        // Only the last row hides its divider: with 3 items, position 2 gets GONE and positions 0
        // and 1 get VISIBLE. The else branch is needed because a recycled holder keeps the
        // visibility from its previous bind.
        if (position >= data.size() - 1) {
            holder.div.setVisibility(View.GONE);
        } else {
            holder.div.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        holder.itemView.setLayoutParams(holder.itemView.getLayoutParams());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so with none set a tap does nothing.
                if (onItemSelected != null) {
                    onItemSelected.onSelect(item.value, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public View div;
        public View container;

        public TextViewHolder(View itemView) {
            super(itemView);

        }
    }


    public interface OnItemSelected<T> {
        void onSelect(T data, int position);
    }

    /**
     * Wraps one row's value, which must be non-null when bound because onBindViewHolder calls
     * toString() on it.
     */
    public static class TextData<T> {
        public T value;
    }

}
