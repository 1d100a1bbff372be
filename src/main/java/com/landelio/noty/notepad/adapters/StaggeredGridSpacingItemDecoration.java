/*
 * Sets item offsets for a staggered grid: every item gets zero top and bottom, and items at odd
 * adapter positions also get zero left and right.
 */
package com.landelio.noty.notepad.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridSpacingItemDecoration extends RecyclerView.ItemDecoration {


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // getChildAdapterPosition returns -1 for a view without a position, and -1 % 2 is
                // -1 in Java, so such views skip the odd branch.
                int pos = parent.getChildAdapterPosition(view);
                if (pos % 2 == 1) {
                        outRect.left = 0;
                        outRect.right = 0;
                }

                outRect.top = 0;
                outRect.bottom = 0;
        }
}
