/*
 * Binds each Note to a one-line list row: title, last-update date, lock icon, a body line, a
 * colour strip and icons marking to-do notes and pending reminders. For a plain note the body is
 * its content; for a to-do it is the value of the first item only, or empty when there are no
 * items. As in the card adapter, locked notes show FormatUtils.mask of the same length when the
 * session's mask-preview setting is on, and clicks and long clicks go to the inherited
 * selectListener with the note and position.
 */
package com.landelio.noty.notepad.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.utils.FormatUtils;

import java.util.ArrayList;

public class NoteListAdapter extends BaseNoteAdapter<NoteListAdapter.MyViewHolder> {

    /**
     * Public and assigned by the caller; both must be set before RecyclerView first calls
     * getItemCount or onCreateViewHolder, which read them directly.
     */
    public ArrayList<Note> data;
    public Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View icLock, type, reminder, container;
        public TextView title, time, body;
        public CardView color;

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

        if (!TextUtils.isEmpty(data.getTitle())) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(data.getTitle());
        } else holder.title.setVisibility(View.GONE);

        holder.time.setText(FormatUtils.toShortDate(data.getUpdatedAt()));

        if (data.isLocked()) {
            holder.icLock.setVisibility(View.VISIBLE);
        } else {
            holder.icLock.setVisibility(View.GONE);
        }

        if (data.getType() == Note.NoteType.NOTE) {
            String requestContent;
            boolean masked = Data.getSession(context).isMaskPreview() && data.isLocked();
            if (masked) {
                // Only the content length reaches FormatUtils.mask, so the masked text depends on
                // length alone.
                requestContent = FormatUtils.mask(data.getContent().length());
            } else {
                requestContent = data.getContent();
            }

            holder.body.setText(requestContent);
            // The type icon marks to-do rows, so it is hidden for plain notes and shown in the
            // to-do branch.
            holder.type.setVisibility(View.GONE);
        } else if (data.getType() == Note.NoteType.TODO) {
            // An empty to-do list clears the body so text from a recycled row does not remain.
            if (!data.getToDoList().isEmpty()) {
                String value = data.getToDoList().get(0).getValue();
                boolean masked = Data.getSession(context).isMaskPreview() && data.isLocked();
                String requestValue;
                if (masked) {
                    requestValue = FormatUtils.mask(value.length());
                } else {
                    requestValue = value;
                }
                holder.body.setText(requestValue);
            } else {
                holder.body.setText("");
            }
            holder.type.setVisibility(View.VISIBLE);
        }


        // Both listeners capture this note and the bind-time position.
        View.OnLongClickListener longClickListener = v -> {
            if (selectListener != null) selectListener.onSelect(LONG_CLICK, data, position);
            return true;
        };

        View.OnClickListener onClickListener = v -> {
            if (selectListener != null) selectListener.onSelect(CLICK, data, position);
        };
        holder.container.setOnLongClickListener(longClickListener);
        holder.container.setOnClickListener(onClickListener);

        if (data.getColor() == PalletColor.DEFAULT) {
            holder.color.setVisibility(View.GONE);
        } else {
            holder.color.setVisibility(View.VISIBLE);
            holder.color.setCardBackgroundColor(ContextCompat.getColor(context, data.getColor().getColor()));
        }

        // Here a pending reminder is marked by an icon only, shown when a reminder is configured,
        // non-zero and not done.
        if (data.isReminderConfigured()) {
            if (data.getReminder() != 0 && !data.isDoneReminder()) {
                holder.reminder.setVisibility(View.VISIBLE);
            } else {
                holder.reminder.setVisibility(View.GONE);
            }
        } else {
            holder.reminder.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but left unattached, since RecyclerView adds
        // item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.note_item_display_linear, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.color = view.findViewById(R.id.color);
        myViewHolder.icLock = view.findViewById(R.id.ic_lock);
        myViewHolder.reminder = view.findViewById(R.id.reminder);
        myViewHolder.title = view.findViewById(R.id.title);
        myViewHolder.time = view.findViewById(R.id.time);
        myViewHolder.type = view.findViewById(R.id.type);
        myViewHolder.body = view.findViewById(R.id.content);
        myViewHolder.container = view.findViewById(R.id.container);

        return myViewHolder;
    }
}
