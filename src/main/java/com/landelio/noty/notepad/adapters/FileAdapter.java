/*
 * Binds a list of attached files to thumbnail rows: images and drawings are loaded with Glide, and
 * audio gets an icon with an m:ss duration tag. Only the last row shows the span view. Taps and
 * long presses pass the file to the listener. The context, data and listener fields are not set
 * here, so a caller assigns them before the list is shown.
 */
package com.landelio.noty.notepad.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.utils.FormatUtils;
import com.landelio.noty.notepad.views.activities.BaseEditorActivity;

import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.MyViewHolder> {

    public BaseEditorActivity context;
    public ArrayList<MyFile> data;
    public SelectListener selectListener;

    public interface SelectListener {
        void onSelect(MyFile data);


        void onLongSelect(MyFile data);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file_simple, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        holder.display = view.findViewById(R.id.display);
        holder.fileIc = view.findViewById(R.id.fileIc);
        holder.tag = view.findViewById(R.id.tag);
        holder.span = view.findViewById(R.id.span);
        holder.container = view.findViewById(R.id.container);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyFile current = data.get(position);
        // Reset on every bind because holders are recycled; only the audio branch shows the tag
        // again.
        holder.tag.setVisibility(View.GONE);
        // A type other than IMAGE, AUDIO or DRAW leaves the image, icon and background as the
        // recycled holder last had them.
        if (current.getType() == MyFile.FileType.IMAGE) {
            Glide.with(context)
                    .load(current.getFile())
                    .into(holder.display);
            holder.fileIc.setVisibility(View.GONE);
            // Clears the white backing that a DRAW row may have set on this recycled view.
            holder.display.setBackgroundColor(0);
        } else if (current.getType() == MyFile.FileType.AUDIO) {
            holder.fileIc.setVisibility(View.VISIBLE);
            // Resource 0 clears any image left from an earlier bind.
            holder.display.setImageResource(0);
            holder.display.setBackgroundColor(0);
            holder.tag.setVisibility(View.VISIBLE);
            // Duration is in milliseconds. Whole hours are dropped, so e.g. 3,725,000 ms gives
            // 3725 s, then 125 s, then "2:" + twoDigits(5).
            int duration = (int) (current.getDuration() / 1000) % 86400 % 3600;
            holder.tag.setText(duration / 60 + ":" + FormatUtils.twoDigits(duration % 60));
        } else if (current.getType() == MyFile.FileType.DRAW) {
            // Drawings load from getSubLocalPath, not getFile, and sit on a white background.
            Glide.with(context)
                    .load(current.getSubLocalPath())
                    .into(holder.display);
            holder.fileIc.setVisibility(View.GONE);
            holder.display.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // Only the final row shows span; every other row hides it so that recycled holders do not
        // keep it.
        if (position == data.size() - 1) {
            holder.span.setVisibility(View.VISIBLE);
        } else {
            holder.span.setVisibility(View.GONE);
        }

        // Returning true consumes the long press so that no click follows; with no listener the
        // press is left unconsumed.
        holder.container.setOnLongClickListener(v -> {
            if (selectListener != null) {
                selectListener.onLongSelect(current);
                return true;
            }
            return false;
        });
        holder.container.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onSelect(current);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public View span;
        public ImageView display, fileIc;
        public TextView tag;
        public View container;

        public MyViewHolder(View view) {
            super(view);
        }
    }
}
