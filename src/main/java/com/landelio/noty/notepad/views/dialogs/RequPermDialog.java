/*
 * Shows the dialog_perm layout as a title-less dialog that is sized to its content on a
 * transparent window. Its positive button only dismisses it, so callers learn of the close only
 * through the Dialog's own dismiss listeners.
 */
package com.landelio.noty.notepad.views.dialogs;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landelio.noty.notepad.R;

import java.util.Objects;

public class RequPermDialog extends Dialog{

    public TextView positiveBtn;

    public RequPermDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_perm);

        positiveBtn = findViewById(R.id.positive_btn);

        // requireNonNull throws if the dialog has no window at this point.
        Objects.requireNonNull(getWindow()).setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        positiveBtn.setOnClickListener(v -> {
			dismiss();
		});
    }

}
