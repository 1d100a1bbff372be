/*
 * Lets the user reorder a files list by long-press dragging rows up or down. Each move swaps the
 * two entries in the activity's backing list, tells the adapter, and sets the activity's changed
 * flag so that leaving the screen saves the new order. Only drag flags are returned, so swiping is
 * not enabled and onSwiped stays empty.
 */
package com.landelio.noty.notepad.views.activities;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.utils.Utils;

import java.util.Collections;

class FileDragCallback extends ItemTouchHelper.Callback {
    final MyFilesActivity activity;

    public FileDragCallback(MyFilesActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public boolean isLongPressDragEnabled() {
        // Vibrates each time ItemTouchHelper asks this question, then keeps the default answer.
        Utils.smallVibe(this.activity);
        return super.isLongPressDragEnabled();
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {
        // Both positions are read before the adapter is told, so the swap and the move notice use
        // the same pair.
        Collections.swap(this.activity.files, vh.getAdapterPosition(), target.getAdapterPosition());
        this.activity.adapter.notifyItemMoved(vh.getAdapterPosition(), target.getAdapterPosition());
        // onBackPressed saves only when this is true.
        this.activity.changed = true;
        return false;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
    }
}
