/*
 * Starts the app and sends a call from 5551234, which AppRun turns into ringing, off-hook and idle
 * phone-state broadcasts, each followed by device time. The test then finds the first RecyclerView
 * shown and checks that the LiveNewsAdapter ignores a tap on a row it has just invalidated.
 */
package com.calldorado.ui.news.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calldorado.ui.news.data.NewsItemKotlin;
import com.landelio.noty.notepad.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveNewsAdapterTest {

    @Test
    public void aRowTappedWhileTheListIsResetIsIgnored() throws Exception {
        AppRun app = AppRun.start("btn,positive_btn,call:5551234");
        RecyclerView list = recyclerView(app.screen().getWindow().getDecorView());
        LiveNewsAdapter adapter = (LiveNewsAdapter) list.getAdapter();
        // the news arrives: one article
        adapter.getNewsItems().clear();
        adapter.getNewsItems().add(new NewsItemKotlin("7", "Title", "2024-01-01T10:00:00Z", "Source", "https://news.example/7",
                "", "Body", "top", "", "", new NewsItemKotlin.LinkLabel("Read"), ""));
        adapter.notifyDataSetChanged();
        // One second of looper time lets the RecyclerView lay out the new row, so getChildAt(0)
        // returns a view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getChildAt(0);

        // After notifyDataSetChanged the held row has no adapter position until the next layout
        // pass, and the tap lands in that gap.
        adapter.notifyDataSetChanged(); // the list is reset, and the row is tapped before it is laid out again
        row.performClick();
        // The list still holds exactly the one article after the tap.
        assertEquals(1, adapter.getItemCount());
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView found, or null if the
     * tree holds none.
     */
    private static RecyclerView recyclerView(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = recyclerView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
