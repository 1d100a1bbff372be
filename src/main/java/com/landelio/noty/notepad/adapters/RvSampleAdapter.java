/*
 * Shows one rv_sample_item row per string in data; binding only reads the string at the position,
 * and the holder keeps no child views.
 */
package com.landelio.noty.notepad.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.R;

import java.util.List;

public class RvSampleAdapter extends RecyclerView.Adapter<RvSampleAdapter.MyViewHolder> {

    private Context context;
    private List<String> data;

    public interface OnItemSelectListener {
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows data, which has to be non-null once RecyclerView asks for it.
        return data.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String datum = data.get(position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but not attached, as RecyclerView adds item
        // views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_sample_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        TextView textView = view.findViewById(R.id.tag);

        return myViewHolder;
    }
}
