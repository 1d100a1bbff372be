/*
 * Lists tags by name, each row with delete and edit buttons. A tap reports SelectListener.DELETE
 * or EDIT together with the row's Tag to selectListener, and with no listener set taps do nothing.
 * The fields are public and set by the caller, with context, a TagsActivity, used for inflation.
 */
package com.landelio.noty.notepad.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.Tag;
import com.landelio.noty.notepad.views.activities.TagsActivity;

import java.util.ArrayList;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.MyViewHolder> {

    public TagsActivity context;
    public SelectListener selectListener;
    public ArrayList<Tag> data;

    public interface SelectListener {
        /**
         * Action codes passed as the first argument of onSelect, telling the listener which button
         * was tapped.
         */
        int DELETE = 1;
        int EDIT = 2;

        void onSelect(int action, Tag tag);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View container, delete, edit;
        public TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Tag data = this.data.get(position);

        holder.name.setText(data.getName());
        // New listeners are set on each bind, replacing those of a recycled holder, and each
        // captures the tag bound at this position.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null)
                    selectListener.onSelect(SelectListener.DELETE, data);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) selectListener.onSelect(SelectListener.EDIT, data);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, since RecyclerView adds item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.tag_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.name = view.findViewById(R.id.name);
        myViewHolder.delete = view.findViewById(R.id.delete);
        myViewHolder.edit = view.findViewById(R.id.edit);
        myViewHolder.container = view.findViewById(R.id.container);

        return myViewHolder;
    }
}
