package com.calldorado.ui.aftercall;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calldorado.CalldoradoApplication;
import com.calldorado.R;
import com.calldorado.phone.PhoneStateData;
import com.calldorado.ui.aftercall.weather.WeatherCardController;
import com.calldorado.ui.news.bottomsheet.LiveNewsAdapter;
import com.calldorado.ui.views.GameZopCardLayout;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

/**
 * Stand-in for the caller SDK's after-call screen (not the SDK's code): the ended call's number,
 * a row that opens the host app (its launcher activity), the host app's view
 * (CalldoradoApplication.aftercallCustomView), the in-tree free-games card and the in-tree news
 * list, which shows its placeholders since there is no news server. A re-created screen restores
 * its call from the saved PhoneStateData text.
 */
public class CallerIdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalldoradoApplication app = CalldoradoApplication.getInstance(this);
        String saved = savedInstanceState == null ? null : savedInstanceState.getString("phoneStateData");
        PhoneStateData call = saved == null ? app.getPhoneStateData() : PhoneStateData.fromString(saved, this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getString(R.string.cdo_aftercall_title) + " " + call.getPhoneNumber());
        title.setTextSize(20);
        root.addView(title);
        TextView openApp = new TextView(this);
        openApp.setText(getString(R.string.cdo_open_app, getApplicationInfo().loadLabel(getPackageManager())));
        openApp.setPadding(0, 24, 0, 24);
        openApp.setOnClickListener(v -> {
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            finish();
        });
        root.addView(openApp);
        CalldoradoCustomView custom = app.aftercallCustomView;
        if (custom != null) {
            custom.attachTo(this, true);
            View content = custom.getRootView();
            if (content.getParent() == null) root.addView(content);
        }
        root.addView(new GameZopCardLayout(this));
        RecyclerView news = new RecyclerView(this);
        news.setLayoutManager(new LinearLayoutManager(this));
        LiveNewsAdapter adapter = new LiveNewsAdapter();
        adapter.context = this;
        adapter.bottomSheetController = new WeatherCardController(this);
        adapter.populatePlaceholderData();
        news.setAdapter(adapter);
        root.addView(news);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
    }

    /** The ended call is kept as its text form, so a re-created screen shows the same call. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phoneStateData", CalldoradoApplication.getInstance(this).getPhoneStateData().toString());
    }
}
