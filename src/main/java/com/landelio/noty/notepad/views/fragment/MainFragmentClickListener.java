/*
 * Handles the main screen's buttons with one listener class and picks the action by the id given
 * to its constructor. Ids 0 and 1 both open the new-note sheet with identical settings, 2 opens
 * search, 3 asks the fragment for the filter sheet and 4 switches the activity to MoreFragment.
 * Any other id clears the filters and reloads.
 */
package com.landelio.noty.notepad.views.fragment;

import android.content.Intent;
import android.view.View;

import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.SearchActivity;
import com.landelio.noty.notepad.views.dialogs.NewNoteSheet;

import java.util.ArrayList;

public final class MainFragmentClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; MainFragment passes values 0 to 5.
     */
    private final int id;
    private final MainFragment owner;

    public MainFragmentClickListener(MainFragment fragment, int id) {
        this.id = id;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                NewNoteSheet newNoteSheet = new NewNoteSheet(0);
                // Same preset as case 1: date 0 and check "K".
                newNoteSheet.date = 0;
                newNoteSheet.check = "K";
                newNoteSheet.show(owner.getChildFragmentManager(), newNoteSheet.getTag());
                return;
            case 1:
                NewNoteSheet newNoteSheet2 = new NewNoteSheet(0);
                newNoteSheet2.date = 0;
                newNoteSheet2.check = "K";
                newNoteSheet2.show(owner.getChildFragmentManager(), newNoteSheet2.getTag());
                return;
            case 2:
                Intent intent = new Intent(owner.getContext(), SearchActivity.class);
                // Search opens without a transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                owner.startActivity(intent);
                return;
            case 3:
                owner.requestFilter();
                return;
            case 4:
                // With no attached activity the tap does nothing; otherwise the host is cast to
                // MainActivity to swap fragments.
                if (owner.getActivity() != null) {
                    ((MainActivity) owner.getActivity()).replace_fragment_by_tag("MoreFragment");
                    return;
                }
                return;
            default:
                owner.b.filtersPan.setVisibility(View.GONE);
                // An empty list still means no filters, because loadNotes sets both flags to 0
                // when it finds no colour or tag.
                owner.filters = new ArrayList<>();
                // The colours keep their ticks on the shared constants; they are cleared too.
                for (PalletColor color : PalletColor.values()) color.setSelected(false);
                owner.loadData();
                return;
        }
    }
}
