/*
 * Sets offsets for grid cells: top and bottom are always zero, and the item at adapter position 0
 * also gets zero left and right.
 */
package com.landelio.noty.notepad.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ColorItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The cast requires a StaggeredGridLayoutManager; a view with other layout params throws
        // ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        int position = recyclerView.getChildAdapterPosition(view);
        int vertical = 0;

        if (position == 0) {
            rect.left = 0;
            rect.right = 0;
        }

        rect.top = vertical;
        rect.bottom = vertical;
    }
}
