package com.landelio.noty.notepad.views.activities;

import android.view.View;

/**
 * Posted on the UI thread by TagsRunnable kind 5 once noteList holds the search results: redraws
 * the grid, or shows the empty panel when nothing matched.
 */
public final class SearchRunnable implements Runnable {

    private final SearchActivity activity;

    /** kind 1, the only one posted, is the results refresh. */
    public SearchRunnable(SearchActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
        if (activity.noteList.isEmpty()) {
            activity.b.rv.setVisibility(View.GONE);
            activity.b.emptyPan.setVisibility(View.VISIBLE);
        } else {
            activity.b.rv.setVisibility(View.VISIBLE);
            activity.b.emptyPan.setVisibility(View.GONE);
        }
    }
}
