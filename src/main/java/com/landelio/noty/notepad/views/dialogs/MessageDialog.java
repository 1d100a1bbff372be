/*
 * Dialog without a window title that shows a title, a message and two text buttons across the full
 * width on a transparent window. Button texts, the positive colour and both click actions are read
 * only in onCreate. They must therefore be set, for example through setPositiveAction, before the
 * dialog is first shown. Any part left unset keeps the layout's default, and a button without an
 * action just dismisses.
 */
package com.landelio.noty.notepad.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.landelio.noty.notepad.R;

import java.util.Objects;

public class MessageDialog extends Dialog {

    public final String message;
    public final String title;
    public String positiveBtn;
    public int color;
    public String negativeBtn;
    public View.OnClickListener positiveAction;
    public View.OnClickListener negativeAction;

    public MessageDialog(@NonNull Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        // Full width and content height. The transparent background lets the layout's own shape
        // show.
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvTitle = findViewById(R.id.title);
        TextView tvMessage = findViewById(R.id.message);

        TextView tvPositive = findViewById(R.id.btnPositive);
        TextView tvNegative = findViewById(R.id.btnNegative);

        if (title != null) {
            tvTitle.setText(title);
        }
        if (message != null) {
            tvMessage.setText(message);
        }
        if (negativeBtn != null) {
            tvNegative.setText(negativeBtn);
        }
        if (positiveBtn != null) {
            tvPositive.setText(positiveBtn);
        }
        // color is a colour resource id, not a colour value, and 0 keeps the layout's colour.
        if(color != 0){
            tvPositive.setTextColor(ContextCompat.getColor(getContext(), color));
        }

        // A given action replaces dismissal, so it must close the dialog itself if that is wanted.
        if (negativeAction != null) {
            tvNegative.setOnClickListener(negativeAction);
        } else {
            tvNegative.setOnClickListener(v -> dismiss());
        }

        if (positiveAction != null) {
            tvPositive.setOnClickListener(positiveAction);
        } else {
            tvPositive.setOnClickListener(v -> dismiss());
        }

        setOnDismissListener(dialog -> {

        });


    }

    /**
     * Sets the text, colour resource and action together. Calls made after onCreate has run do not
     * change the buttons on screen.
     */
    public void setPositiveAction(String text, int color,View.OnClickListener onClickListener) {
        positiveBtn = text;
        this.color = color;
        positiveAction = onClickListener;
    }

    public interface OnDismissListener {

    }


}
