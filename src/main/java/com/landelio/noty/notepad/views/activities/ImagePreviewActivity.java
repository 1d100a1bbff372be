/*
 * Shows one image in a zoomable PhotoView. The path comes from the "DATA" string extra and is
 * loaded by Glide.
 */
package com.landelio.noty.notepad.views.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.landelio.noty.notepad.R;

public class ImagePreviewActivity extends AppCompatActivity
{
    public String path;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        PhotoView photoView = findViewById(R.id.image);
        path = getIntent().getStringExtra("DATA");

        // With the application context, the Glide load is tied to the application rather than to
        // this activity's lifecycle.
        Glide.with(this.getApplicationContext())
                .load(path)
                .into(photoView);

        findViewById(R.id.back_b).setOnClickListener(view -> onBackPressed());
    }
}
