/*
 * Lists notes as reminder rows: the title, struck through once the reminder is done, the reminder
 * time in short-date form when one is configured, a lock icon and an icon marking to-do notes.
 * Clicks and long clicks on the row go to the inherited selectListener with the note and its
 * position. data and context are public fields the caller assigns before RecyclerView reads them.
 */
package com.landelio.noty.notepad.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.utils.FormatUtils;

import java.util.ArrayList;

public class ReminderAdapter extends BaseNoteAdapter<ReminderAdapter.MyViewHolder> {

    public ArrayList<Note> data;
    public Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View icLock, type, container;
        public TextView title, time;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderRaw, int position) {
        MyViewHolder holder = (MyViewHolder) holderRaw;
        Note data = this.data.get(position);

        // The strikethrough covers the whole title, from index 0 to its length.
        if (data.isDoneReminder()) {
            SpannableString content = new SpannableString(data.getTitle());
            content.setSpan(new StrikethroughSpan(), 0, data.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(content);
        } else {
            holder.title.setText(data.getTitle());
        }

        // The time follows only isReminderConfigured, so a done or zero reminder is still shown,
        // formatted by FormatUtils.toShortDate.
        if (data.isReminderConfigured()) {
            holder.time.setVisibility(View.VISIBLE);
            String date = FormatUtils.toShortDate(data.getReminder());
            holder.time.setText(date);
        } else {
            holder.time.setVisibility(View.GONE);
        }

        if (data.isLocked()) {
            holder.icLock.setVisibility(View.VISIBLE);
        } else {
            holder.icLock.setVisibility(View.GONE);
        }

        if (data.getType() == Note.NoteType.NOTE) {
            holder.type.setVisibility(View.GONE);
        } else if (data.getType() == Note.NoteType.TODO) {
            holder.type.setVisibility(View.VISIBLE);
        }

        // The listeners capture this note and the bind-time position.
        View.OnLongClickListener longClickListener = v -> {
            if (selectListener != null) selectListener.onSelect(LONG_CLICK, data, position);
            return true;
        };
        holder.container.setOnLongClickListener(longClickListener);

        View.OnClickListener onClickListener = v -> {
            if (selectListener != null) selectListener.onSelect(CLICK, data, position);
        };
        holder.container.setOnClickListener(onClickListener);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, as RecyclerView adds item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.note_reminder_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.icLock = view.findViewById(R.id.ic_lock);
        myViewHolder.title = view.findViewById(R.id.title);
        myViewHolder.time = view.findViewById(R.id.time);
        myViewHolder.type = view.findViewById(R.id.type);
        myViewHolder.container = view.findViewById(R.id.container);

        return myViewHolder;
    }
}
