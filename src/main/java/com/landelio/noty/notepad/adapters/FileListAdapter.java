/*
 * Binds rows that describe stored files. Each row shows a size in KB or MB read from disk, an
 * added date when known, and a thumbnail or audio duration chosen by type. A row tap goes to
 * onSelect and the more button goes to onLongSelect. The context, data and listener are set by the
 * caller before use.
 */
package com.landelio.noty.notepad.adapters;

import android.text.TextUtils;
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
import com.landelio.noty.notepad.views.activities.MyFilesActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.MyViewHolder> {

    public MyFilesActivity context;
    public List<MyFile> data;
    public SelectListener selectListener;

    public interface SelectListener {
        void onSelect(MyFile data);


        void onLongSelect(MyFile data);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        holder.display = view.findViewById(R.id.display);
        holder.fileIc = view.findViewById(R.id.fileIc);
        holder.size = view.findViewById(R.id.size);
        holder.tag = view.findViewById(R.id.tag);
        holder.date = view.findViewById(R.id.date);
        holder.more = view.findViewById(R.id.more);
        holder.container = view.findViewById(R.id.container);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyFile current = data.get(position);
        // Both start hidden on every bind so a recycled holder does not show a tag or date left by
        // its last file.
        holder.tag.setVisibility(View.GONE);
        holder.date.setVisibility(View.GONE);

        // With an empty or null path the size text is not touched, so it keeps whatever a recycled
        // holder last showed; a path to a missing file sets it to empty.
        if (!TextUtils.isEmpty(current.getFile())) {
            File file = new File(current.getFile());
            String fSize = "";
            if (file.exists()) {
                long length = file.length();
                // Integer division by 1024. Under 1024 KB shows KB, else whole MB. E.g. 5,242,880
                // bytes gives 5120 KB, shown as 5 MB; 1,040,000 bytes gives 1015 KB.
                length = length / 1024;
                if (length < 1024) {
                    fSize = length + " KB";
                } else {
                    length /= 1024;
                    fSize = length + " MB";
                }
            }
            holder.size.setText(fSize);
        }
        // 0 means no add time and the date stays hidden. Any other value is epoch milliseconds,
        // shown as month/day/year in the device's default time zone.
        if (current.getAddAt() != 0) {
            holder.date.setVisibility(View.VISIBLE);
            Date date = new Date(current.getAddAt());
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            holder.date.setText(dateFormat.format(date));
        }

        // A type other than IMAGE, AUDIO or DRAW leaves the image, icon and background as the
        // recycled holder had them.
        if (current.getType() == MyFile.FileType.IMAGE) {
            Glide.with(context)
                    .load(current.getFile())
                    .into(holder.display);
            holder.fileIc.setVisibility(View.GONE);
            holder.display.setBackgroundColor(0);
        } else if (current.getType() == MyFile.FileType.AUDIO) {
            holder.fileIc.setVisibility(View.VISIBLE);
            holder.display.setImageResource(0);
            holder.display.setBackgroundColor(0);
            holder.tag.setVisibility(View.VISIBLE);
            // Shows the seconds left after whole hours, as minutes and seconds. For example,
            // 59,000 ms gives 59 s and "0:" + twoDigits(59); 7,260,000 ms gives 7260 s, then 60 s,
            // shown as "1:" + twoDigits(0).
            int duration = (int) (current.getDuration() / 1000) % 86400 % 3600;
            holder.tag.setText(duration / 60 + ":" + FormatUtils.twoDigits(duration % 60));
        } else if (current.getType() == MyFile.FileType.DRAW) {
            // Drawings load from getSubLocalPath rather than getFile and get a white background,
            // while the size above still comes from getFile.
            Glide.with(context)
                    .load(current.getSubLocalPath())
                    .into(holder.display);
            holder.fileIc.setVisibility(View.GONE);
            holder.display.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        holder.container.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onSelect(current);
            }
        });
        // The more button, not a long press, reaches onLongSelect; rows here have no long-click
        // listener.
        holder.more.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onLongSelect(current);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public View more;
        public ImageView display, fileIc;
        public TextView size, tag, date;
        public View container;

        public MyViewHolder(View view) {
            super(view);
        }
    }
}
