/*
 * Supplies the rows of the to-do list shown in the note widget. Each intent gets its own factory,
 * which parses the JSON list from the "DATA" extra on onCreate and again on onDataSetChanged.
 * getViewAt picks a checked or unchecked row layout per item and masks the text when mask preview
 * is on and the intent is marked locked.
 */
package com.landelio.noty.notepad.provider;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.ToDo;
import com.landelio.noty.notepad.utils.FormatUtils;
import com.landelio.noty.notepad.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RemoteViewsService extends android.widget.RemoteViewsService {

  @Override
  public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
    return new MyRemoteViewsFactory(getApplicationContext(), intent);
  }
  public static class MyRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Read once from "LOCKED" when the factory is built; it is false if the extra is absent.
     */
    public final boolean locked;
    /**
     * Empty until onCreate; only loadData refills it.
     */
    public final ArrayList<ToDo> mData;
    public final Context mContext;
    public final Intent intent;

    public MyRemoteViewsFactory(Context base, Intent intent) {
      this.mData = new ArrayList<>();
      this.mContext = base;
      this.intent = intent;
      intent.getIntExtra("appWidgetId", 0);
      this.locked = intent.getBooleanExtra("LOCKED", false);
    }

    @Override
    public final int getCount() {
      return this.mData.size();
    }

    @Override
    public final RemoteViews getViewAt(int position) {
      RemoteViews views;
      ToDo t = this.mData.get(position);
      if (t.isChecked()) {
        views = new RemoteViews(this.mContext.getPackageName(), R.layout.item_preview_todo);
      } else {
        views = new RemoteViews(this.mContext.getPackageName(), R.layout.item_preview_todo_uncheked);
      } 
      String value = t.getValue();
      // The mask depends only on the value's length, so a locked item's text is never drawn.
      if (Data.getSession(this.mContext).isMaskPreview() && this.locked)
        value = FormatUtils.mask(value.length()); 
      views.setTextViewText(R.id.text, value);
      return views;
    }

    @Override
    public final int getViewTypeCount() {
      // Two view types, matching the two row layouts chosen in getViewAt.
      return 2;
    }

    @Override
    public final long getItemId(int position) {
      return position;
    }

    @Override
    public final boolean hasStableIds() {
      return true;
    }

    @Override
    public final RemoteViews getLoadingView() {
      // Null lets the host show its default loading view.
      return null;
    }

    public final void loadData() {
      // Clearing first stops a reload from duplicating rows.
      this.mData.clear();
      String json = this.intent.getStringExtra("DATA");
      // Without the extra the list stays empty and getCount returns 0.
      if (json != null) {
        Type type = (new TypeToken<List<ToDo>>() {  }).getType();
        this.mData.addAll(new Gson() .fromJson(json,type));
      } 
    }

    @Override
    public final void onCreate() {
      loadData();
    }

    @Override
    public final void onDataSetChanged() {
      // Reloads from the same intent, so new items appear only once the provider sets an adapter
      // intent with new data.
      loadData();
    }

    @Override
    public final void onDestroy() {
      this.mData.clear();
    }
  }
}
