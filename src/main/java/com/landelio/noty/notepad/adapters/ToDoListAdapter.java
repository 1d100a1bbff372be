package com.landelio.noty.notepad.adapters;

import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.ToDo;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

import java.util.ArrayList;

public class ToDoListAdapter extends RecyclerView.Adapter<ToDoListAdapter.MyViewHolder> {
   public final ArrayList<ToDo> data;
   public final TodoListActivity context;
    public final RecyclerView rv;
    /**
     * A single flag shared by all holders; while it is true, any checked-change listener returns
     * at once.
     */
    public boolean updatingCheckbox = false;

    /**
     * Set to true whenever a row's text is written back by the watcher, and never reset by this
     * adapter.
     */
    public boolean changed = false;

    public ToDoListAdapter(TodoListActivity context, RecyclerView rv, ArrayList<ToDo> data) {
        this.context = context;
        this.rv = rv;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.todo_item1, parent, false);

        // Every holder gets its own watcher so that each one can track the position of the row it
        // is bound to.
        MyCustomEditTextListener myCustomEditTextListener = new MyCustomEditTextListener();

        MyViewHolder viewHolder = new MyViewHolder(v);
        viewHolder.close = v.findViewById(R.id.close);
        viewHolder.finger = v.findViewById(R.id.finger);
        viewHolder.checkBox = v.findViewById(R.id.checkbox);
        viewHolder.editText =  v.findViewById(R.id.value);
        viewHolder.container = v.findViewById(R.id.container);
        viewHolder.myCustomEditTextListener = myCustomEditTextListener;
        return viewHolder;
    }


    /**
     * The watcher is added on attach and removed on detach, so only rows that are on screen push
     * text edits into data.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        holder.editText.addTextChangedListener(holder.myCustomEditTextListener);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
        holder.editText.removeTextChangedListener(holder.myCustomEditTextListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ToDo item = data.get(position);

        // Suppress the checked listener while the state is restored
        updatingCheckbox = true;
        holder.checkBox.setChecked(item.isChecked());
        updatingCheckbox = false;
        // The position is refreshed on every bind because a holder, and with it its watcher, is
        // reused for different rows.
        holder.myCustomEditTextListener.position = holder.getAdapterPosition();


        if (!item.isChecked()) {
            holder.editText.setText(data.get(holder.getAdapterPosition()).getValue());
        } else {
            // Checked items show their whole value struck through; for "milk" the span covers 0 to
            // 4.
            SpannableString spannableString = new SpannableString(data.get(holder.getAdapterPosition()).getValue());
            spannableString.setSpan(new StrikethroughSpan(), 0, data.get(holder.getAdapterPosition()).getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.editText.setText(spannableString);
        }

        // The close button stays hidden until the EditText gains focus, as handled by the focus
        // listener below.
        holder.close.setVisibility(View.GONE);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (updatingCheckbox) {
                    return;
                }
                // An empty row cannot be checked. The box is reset with the flag set, so the reset
                // does not come back into this listener, and the callback is not told.
                if (isChecked && holder.editText.getText().toString().isEmpty()) {
                    updatingCheckbox = true;
                    holder.checkBox.setChecked(false);
                    updatingCheckbox = false;
                    return;
                }
                // The current text is saved into the item before its checked state changes, so the
                // callback sees the latest value.
                String val = holder.editText.getText().toString();
                item.setValue(val);
                item.setChecked(isChecked);
                callback.checked(isChecked, item);
            }
        });

        holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.close.setVisibility(View.GONE);
                } else {
                    holder.close.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The text is copied into the item on every key event, whatever the key, before
                // the delete check runs.
                String val = holder.editText.getText().toString();
                item.setValue(val);
                if(!item.isChecked()){
                    // Delete pressed on an empty, unchecked item asks the callback to remove it;
                    // with text, the key goes on to delete a character.
                    if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        if (holder.editText.getText().toString().isEmpty()) {
                            callback.remove(position);
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // A plain single-line text class with the Done action makes the keyboard's action key fire
        // Done, which the listener below handles.
        holder.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        holder.editText.setRawInputType(InputType.TYPE_CLASS_TEXT);

        holder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done on a non-blank row asks the callback for a new row after this one, so
                    // Done on row 2 requests index 3, and stores the trimmed text. Blank text
                    // returns false and the default handling runs.
                    String val = holder.editText.getText().toString().trim();
                    if(!val.isEmpty()){
                        callback.add(position+1);
                        item.setValue(val);
                        return true;
                    }
                }
                return false;
            }
        });

        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.remove(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public Callback callback;

    public interface Callback {
        void add(int pos);

        void remove(int pos);

        void checked(boolean isChecked, ToDo item);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public View close;
        public View container;
        public View finger;
        public EditText editText;
        public MyCustomEditTextListener myCustomEditTextListener;

        public MyViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Focuses the row's EditText only if its holder is currently laid out. If no holder exists yet
     * for pos, findViewHolderForAdapterPosition returns null and nothing happens.
     */
    public static void requestFocus(RecyclerView rv, int pos){
        final MyViewHolder holder = (MyViewHolder) rv.findViewHolderForAdapterPosition(pos);
        if (holder != null) {
            holder.editText.requestFocus();
        }
    }


    public class MyCustomEditTextListener implements TextWatcher {
        public int position;
        /**
         * Guards against re-entry, because setText inside afterTextChanged fires this same watcher
         * again.
         */
        public boolean updating = false;

        @Override
        public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence text, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (updating) {
                return;
            }
            updating = true;
            String val = editable.toString();
            // A position past the end of the list skips the update. The flag is cleared first so
            // that later edits are not blocked.
            if(position>= data.size()){
                updating = false;
                return;
            }

            // The span is EXCLUSIVE_EXCLUSIVE, so newly typed characters fall outside it and the
            // whole text is struck through again. setText moves the cursor, so the earlier
            // selection is restored, but only if it still lies within the new text's length.
            if (data.get(position).isChecked()) {
                SpannableString spannableString = new SpannableString(editable);
                spannableString.setSpan(new StrikethroughSpan(), 0, val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

              RecyclerView.ViewHolder  holder = rv.findViewHolderForAdapterPosition(position);
                if(holder!=null){
                    EditText editText = ((MyViewHolder) holder).editText;
                    int sel = editText.getSelectionStart();
                    editText.setText(spannableString);
                    if (sel >= 0 && sel <= editText.getText().length()) {
                        editText.setSelection(sel);
                    }
                }
            }

            // The raw string is stored, without spans, after any restyling, and then the
            // adapter-wide changed flag is set.
            data.get(position).setValue(val);
            updating = false;
            changed = true;
        }
    }
}
