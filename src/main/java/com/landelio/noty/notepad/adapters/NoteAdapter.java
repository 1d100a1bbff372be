/*
 * Binds each Note in a list to a vertical card showing its title, last-update date, lock icon, a
 * type tag, either the note body or a short to-do preview, a preview of its first attached file, a
 * colour strip and a pending reminder date. onCreateViewHolder inflates the card and caches its
 * child views in MyViewHolder, and onBindViewHolder fills those cached views, so every field it
 * touches must be assigned there. For locked notes, when the session's mask-preview setting is on,
 * body and to-do text are replaced by FormatUtils.mask of the same length. Clicks and long clicks
 * on the card go to the selectListener inherited from BaseNoteAdapter with the note and its
 * position.
 */
package com.landelio.noty.notepad.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.models.ToDo;
import com.landelio.noty.notepad.utils.FormatUtils;
import com.landelio.noty.notepad.utils.MDate;
import com.landelio.noty.notepad.views.customs.ListPreview;

import java.util.ArrayList;
import java.util.List;

public class NoteAdapter extends BaseNoteAdapter<NoteAdapter.MyViewHolder> {

    /**
     * Kept by reference and used for both getItemCount and each bound position, so after changing
     * it the caller has to notify the adapter for RecyclerView to redraw.
     */
    public final ArrayList<Note> data;
    public final Context context;

    /**
     * Plain holder whose view fields stay null until onCreateViewHolder assigns them from the
     * inflated layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View icLock, container;
        public ListPreview list;
        public TextView title, time, body, tag, reminderTag;
        //MyFile
        public ImageView display, fileIc, displayImage;// fileIc is the audio icon
        public View displayCard, displayFile;
        public CardView color;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public NoteAdapter(Context context, ArrayList<Note> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderRaw, int position) {
        MyViewHolder holder = (MyViewHolder) holderRaw;
        // From here on data is the single note at this position, and the list field is reached
        // only through this.data.
        Note data = this.data.get(position);

        // Each view below is set both ways because holders are recycled and may still carry the
        // state of a previous note.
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
            holder.tag.setText("Note");
            if (!TextUtils.isEmpty(data.getContent())) {
                holder.body.setVisibility(View.VISIBLE);
            } else {
                // hide body
                holder.body.setVisibility(View.GONE);
            }
            String requestContent;
            // Masking needs both the session setting and a locked note, so an unlocked note shows
            // its real content.
            boolean masked = Data.getSession(context).isMaskPreview() && data.isLocked();
            if (masked) {
                // Only the content length goes to FormatUtils.mask, so the masked preview depends
                // on nothing but how long the text is.
                requestContent = FormatUtils.mask(data.getContent().length());
            } else {
                requestContent = data.getContent();
            }
            // The to-do container is hidden here because a recycled holder may have shown a to-do
            // list before.
            holder.list.setVisibility(View.GONE);
            holder.body.setText(requestContent);
        } else if (data.getType() == Note.NoteType.TODO) {
            holder.tag.setText("Todo");
            holder.list.setVisibility(View.VISIBLE);
            holder.body.setVisibility(View.GONE);

            List<ToDo> toDoList = data.getToDoList();
            boolean masked = Data.getSession(context).isMaskPreview() && data.isLocked();
            // Rows from the previous binding are removed first; without this each rebind would
            // append more rows.
            holder.list.removeAllViews();
            ArrayList<ToDo> requestList = new ArrayList<>();
            // With more than four items the preview keeps four: up to two unchecked, then up to
            // two checked, then fills leftover slots from checked and then unchecked, each in list
            // order. Example: one unchecked U and checked C1 to C5 gives U, C1, C2, C3, while five
            // unchecked and none checked gives U1 to U4. Four or fewer items are shown as they
            // are, in their own order.
            if (toDoList.size() > 4) {
                // Only the first four of each kind are collected, which is all the picking below
                // can use, and the scan stops once both kinds have four.
                ArrayList<ToDo> localChecked = new ArrayList<>();
                ArrayList<ToDo> localUnChecked = new ArrayList<>();
                for (ToDo toDo : toDoList) {
                    if (toDo.isChecked() && localChecked.size() < 4) {
                        localChecked.add(toDo);
                    } else if (!toDo.isChecked() && localUnChecked.size() < 4) {
                        localUnChecked.add(toDo);
                    }
                    if (localChecked.size() >= 4 && localUnChecked.size() >= 4) {
                        break;
                    }
                }
                int indexUnChecked = 0;
                int indexChecked = 0;

                // Each pass prefers an unchecked item, so the first two unchecked come before the
                // first two checked, and the loop breaks when neither kind has one of its two
                // slots left to fill.
                while (requestList.size() < 4) {
                    if (indexUnChecked < 2 && indexUnChecked < localUnChecked.size()) {
                        requestList.add(localUnChecked.get(indexUnChecked++));
                    } else if (indexChecked < 2 && indexChecked < localChecked.size()) {
                        requestList.add(localChecked.get(indexChecked++));
                    } else {
                        break;
                    }
                }
                while (requestList.size() < 4 && indexChecked < localChecked.size()) {
                    requestList.add(localChecked.get(indexChecked++));
                }
                while (requestList.size() < 4 && indexUnChecked < localUnChecked.size()) {
                    requestList.add(localUnChecked.get(indexUnChecked++));
                }
            } else {
                requestList.addAll(toDoList);
            }

            for (ToDo toDo : requestList) {
                View toDoUI;
                if (toDo.isChecked()) {
                    // Checked and unchecked rows use different layouts, and both must contain a
                    // TextView with id text.
                    toDoUI = LayoutInflater.from(holder.list.getContext()).inflate(R.layout.note_todo_item_done_list_display, null);
                } else {
                    toDoUI = LayoutInflater.from(holder.list.getContext()).inflate(R.layout.note_todo_item_list_display, null);
                }
                TextView text = toDoUI.findViewById(R.id.text);
                String value;
                if (masked) {
                    value = FormatUtils.mask(toDo.getValue().length());
                } else {
                    value = toDo.getValue();
                }
                if (toDo.isChecked()) {
                    SpannableString spanString = new SpannableString(value);
                    // The strikethrough spans the whole value, masked or plain.
                    spanString.setSpan(new StrikethroughSpan(), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setText(spanString);
                } else {
                    text.setText(value);
                }
                holder.list.addView(toDoUI);
            }
        }

        // Only the first attached file is previewed: a drawing loads its sub-local path into
        // displayImage, audio shows only the icon, and any other type is treated as an image
        // loaded from its file into the display card. With no file both preview areas are hidden.
        MyFile file = data.getFirstFile();
        if (file != null) {
            if (file.getType() == MyFile.FileType.DRAW) {
                holder.displayCard.setVisibility(View.GONE);
                holder.displayFile.setVisibility(View.VISIBLE);
                holder.fileIc.setVisibility(View.GONE);
                holder.displayImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(file.getSubLocalPath()).into(holder.displayImage);
            } else if (file.getType() == MyFile.FileType.AUDIO) {
                holder.displayCard.setVisibility(View.GONE);
                holder.displayFile.setVisibility(View.VISIBLE);
                holder.fileIc.setVisibility(View.VISIBLE);
                holder.displayImage.setVisibility(View.GONE);
            } else {
                // image
                holder.displayCard.setVisibility(View.VISIBLE);
                holder.displayFile.setVisibility(View.GONE);
                holder.displayImage.setVisibility(View.GONE);
                Glide.with(context).load(file.getFile()).into(holder.display);
            }
        } else {
            holder.displayCard.setVisibility(View.GONE);
            holder.displayFile.setVisibility(View.GONE);
        }


        // Both listeners capture this note and the position passed to this bind, and report those
        // values when tapped.
        View.OnLongClickListener longClickListener = v -> {
            if (selectListener != null) selectListener.onSelect(LONG_CLICK, data, position);
            return true;
        };

        View.OnClickListener onClickListener = v -> {
            if (selectListener != null) selectListener.onSelect(CLICK, data, position);
        };
        holder.container.setOnLongClickListener(longClickListener);
        holder.container.setOnClickListener(onClickListener);

        // DEFAULT hides the strip; any other PalletColor supplies a colour resource id that
        // ContextCompat resolves against context.
        if (data.getColor() == PalletColor.DEFAULT) {
            holder.color.setVisibility(View.GONE);
        } else {
            holder.color.setVisibility(View.VISIBLE);
            holder.color.setCardBackgroundColor(ContextCompat.getColor(context, data.getColor().getColor()));
        }

        // The tag shows only when a reminder is configured, its timestamp is non-zero and it is
        // not done.
        if (data.isReminderConfigured()) {
            if (data.getReminder() != 0 && !data.isDoneReminder()) {
                holder.reminderTag.setVisibility(View.VISIBLE);
                holder.reminderTag.setText(MDate.formatTimestamp(data.getReminder()));
            } else {
                holder.reminderTag.setVisibility(View.GONE);
            }
        } else {
            holder.reminderTag.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, since RecyclerView
        // attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.note_item_display_vertical, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.display = view.findViewById(R.id.display);
        myViewHolder.displayImage = view.findViewById(R.id.display_image);
        myViewHolder.displayCard = view.findViewById(R.id.display_card);
        myViewHolder.displayFile = view.findViewById(R.id.display_file);
        myViewHolder.color = view.findViewById(R.id.color);
        myViewHolder.fileIc = view.findViewById(R.id.file_ic);
        myViewHolder.list = view.findViewById(R.id.list);
        myViewHolder.tag = view.findViewById(R.id.tag);
        myViewHolder.icLock = view.findViewById(R.id.ic_lock);
        myViewHolder.reminderTag = view.findViewById(R.id.reminder_tag);
        myViewHolder.title = view.findViewById(R.id.title);
        myViewHolder.time = view.findViewById(R.id.time);
        myViewHolder.body = view.findViewById(R.id.content);
        myViewHolder.container = view.findViewById(R.id.container);
        return myViewHolder;
    }
}
