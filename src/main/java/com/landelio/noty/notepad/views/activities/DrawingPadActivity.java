/*
 * Loads a saved drawing into the SignaturePad from its file, tracks whether the user has drawn on
 * it or cleared it, and on Done shows a spinner the user cannot cancel, then posts the save to the
 * main thread. The public fields are the state that TagsRunnable kind 2 reads when it saves.
 */
package com.landelio.noty.notepad.views.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.landelio.noty.notepad.databinding.ActivityDrawingPadBinding;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.views.dialogs.MyPrDialog;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Drawing pad for a note ("UID"); an existing drawing ("DATA", MyFile) is loaded to be edited. Done
 * saves through TagsRunnable kind 2, which returns the MyFile as "DATA" with RESULT_OK.
 */
public class DrawingPadActivity extends AppCompatActivity {
    public ActivityDrawingPadBinding b;
    /**
     * Stays false until the user starts a stroke or taps clear, so an unchanged drawing can be
     * told apart from an edited one.
     */
    public boolean changed = false;
    public MyFile data;
    public String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityDrawingPadBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        data = (MyFile) getIntent().getSerializableExtra("DATA");
        uid = getIntent().getStringExtra("UID");
        // If the file cannot be decoded (null bitmap) or opened (IOException), the pad stays blank
        // and the screen still opens.
        if (data != null && data.getLocalPath() != null) {
            try (FileInputStream in = new FileInputStream(data.getLocalPath())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) b.signaturePad.setSignatureBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Only the user's strokes and the clear button count as changes.
        b.signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                changed = true;
            }

            @Override
            public void onSigned() {
            }

            @Override
            public void onClear() {
            }
        });
        // The flag is set here because the onClear callback above does nothing.
        b.clear.setOnClickListener(v -> {
            b.signaturePad.clear();
            changed = true;
        });
        // Close finishes without saving, whatever the value of changed.
        b.close.setOnClickListener(v -> finish());
        b.done.setOnClickListener(v -> {
            MyPrDialog dialog = new MyPrDialog(this);
            dialog.show();
            // The save runs on the main thread in a later message, after this click handler
            // returns, and the spinner is passed along with it.
            new Handler(Looper.getMainLooper()).post(new TagsRunnable(2, this, dialog));
        });
    }
}
