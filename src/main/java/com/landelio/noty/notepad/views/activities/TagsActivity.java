/*
 * Shows the tags screen: a RecyclerView whose adapter shares this activity's data list. Other
 * classes in the package, such as the tag listeners and runnables, read and change the public b,
 * data and adapter fields directly and then call the adapter's notify methods. onCreate shows the
 * progress panel and starts MainRunnable kind 3 on a background thread with this activity.
 * TagsRunnable kind 0 refills data in place and hides that panel. For sessions that are not
 * premium, an ad is requested both on create and on back.
 */
package com.landelio.noty.notepad.views.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.landelio.noty.notepad.adapters.TagsAdapter;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.databinding.ActivityTagsBinding;
import com.landelio.noty.notepad.models.Tag;
import com.landelio.noty.notepad.utils.AdsUtils;

import java.util.ArrayList;

public class TagsActivity extends AppCompatActivity {

    public ActivityTagsBinding b;
    public ArrayList<Tag> data;
    public TagsAdapter adapter;

    @Override
    public final void onBackPressed() {
        // The ad request comes before the default back handling runs.
        if (!Data.getSession(this).isPremium()) AdsUtils.showAdd(this);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityTagsBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        b.back.setOnClickListener(new TagsClickListener(this, 0));
        // adapter.data is the same ArrayList object as data, so clearing and refilling data keeps
        // the adapter in step. Assigning a new list to data would break that link.
        data = new ArrayList<>();
        adapter = new TagsAdapter();
        adapter.context = this;
        adapter.data = data;
        b.rv.setLayoutManager(new LinearLayoutManager(this));
        b.rv.setAdapter(adapter);
        adapter.selectListener = new TagsSelectListener(this);
        // The panel stays visible until TagsRunnable kind 0 hides it after loading.
        b.progressPan.setVisibility(View.VISIBLE);
        new Thread(new MainRunnable(this, 3)).start();
        b.add.setOnClickListener(new TagsClickListener(this, 1));
        if (!Data.getSession(this).isPremium()) AdsUtils.showAdd(this);
    }

}
