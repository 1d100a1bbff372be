/*
 * Bottom sheet for choosing colour and tag filters, a note sort order and a grid or list layout.
 * The caller sets currentTags, viewType, orderBy and onSelectListener before showing it, and a
 * null viewType closes the sheet at once. Tags load from the database on a background thread and
 * become toggle views. Save gathers the selected colours and tags into one list, stores order and
 * layout in the session, and hands the list to the listener.
 */
package com.landelio.noty.notepad.views.dialogs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.adapters.ColorMultiAdapter;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.databinding.SheetNoteFilterBinding;
import com.landelio.noty.notepad.models.OrderBy;
import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.models.Tag;

import java.util.ArrayList;
import java.util.List;

public class FilterSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * The binding exists only between onCreateView and onDestroyView, so later callbacks check it
     * for null.
     */
    public SheetNoteFilterBinding b;
    /**
     * Raw list of colour options. Save keeps those whose isSelected is true.
     */
    public ArrayList colors;
    public OrderBy orderBy;
    public OnSelectListener onSelectListener;
    public String viewType;
    /**
     * Ids of tags already chosen. Each loaded tag whose id is here starts selected, so this must
     * be set before the tags load.
     */
    public ArrayList currentTags;
    /**
     * Null until the tags are on screen, and Save does nothing while it is null.
     */
    public List<Tag> data;

    public FilterSheet() {
    }

    public FilterSheet(int i) {
    }

    /**
     * Toggles the selected state of any view routed here.
     */
    @Override
    public void onClick(View view) {
        view.setSelected(!view.isSelected());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The background is replaced after the dialog is shown, by finding the design_bottom_sheet
        // container and giving it the border drawable tinted with the card colour.
        dialog.setOnShowListener(shown -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) shown;
            Drawable draw = ContextCompat.getDrawable(sheetDialog.getContext(), R.drawable.bottom_boarder);
            draw.setTintList(ContextCompat.getColorStateList(sheetDialog.getContext(), R.color.card));
            FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
            assert bottomSheet != null;
            bottomSheet.setBackground(draw);
        });
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the DialogBackground theme, which must happen in onCreate, before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.DialogBackground);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        b = SheetNoteFilterBinding.inflate(inflater, container, false);
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        b = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load the tags off the main thread, then add one item per tag on the UI thread
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Tags are read on a plain background thread, and their views are built afterwards
                // on the UI thread, where the list is handed to save once they are marked.
                List<Tag> tags = MyApplication.database.tagsDao().getTags();
                if(getActivity() != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The sheet may have closed while the tags loaded.
                            if (b == null) return;
                            data = tags;
                            for (Tag tag:data) {
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tag, b.list, false);
                                TextView textView = view.findViewById(R.id.title);
                                view.setTag(tag.getId());
                                // Already-chosen tags are marked both on the model, which Save
                                // reads, and on the view, which sets their look.
                                if(currentTags.contains(tag.getId())){
                                    tag.setSelected(true);
                                    view.setSelected(true);
                                }
                                textView.setText(tag.getName());
                                // Each tap flips the model flag and copies it to the view, so Save
                                // sees what is shown.
                                view.setOnClickListener(v -> {
                                    tag.setSelected(!tag.isSelected());
                                    v.setSelected(tag.isSelected());
                                });
                                b.list.addView(view);
                            }
                        }
                    });
                }
            }
        };
        new Thread(runnable).start();


        b.dismiss.setOnClickListener(v -> dismiss());

        b.save.setOnClickListener(v -> {
            // Until the tags are shown there is no tag selection to save.
            if (data == null) return;
            // Colours come first in the result, then tags, each in list order.
            ArrayList filters = new ArrayList();
            for (Object item : colors) {
                PalletColor color = (PalletColor) item;
                if (color.isSelected()) {
                    filters.add(color);
                }
            }
            for (Tag tag : data) {
                if (tag.isSelected()) {
                    filters.add(tag);
                }
            }
            // Order and layout are saved even when nothing is selected, and the listener may then
            // get an empty list. orderBy keeps the caller's value unless a sort row was tapped.
            Data.getSession(getContext()).setDefOrder(orderBy);
            Data.getSession(getContext()).setViewType(viewType);
            Data.save(getContext());
            onSelectListener.onSelect(filters);
            dismiss();
        });

        // Each sort row sets the order to save and moves the single check mark to its row.
        b.sort1.setOnClickListener(v -> {
            orderBy = OrderBy.UPDATED_DATE;
            checkOrder(b.check1);
        });
        b.sort2.setOnClickListener(v -> {
            orderBy = OrderBy.CREATED_DATE;
            checkOrder(b.check2);
        });
        b.sort3.setOnClickListener(v -> {
            orderBy = OrderBy.REMINDER_DATE;
            checkOrder(b.check3);
        });
        // Grid and list work as a two-way switch, with viewType set to G or L.
        b.viewGrid.setOnClickListener(v -> {
            viewType = "G";
            v.setSelected(true);
            b.viewList.setSelected(false);
        });
        b.viewList.setOnClickListener(v -> {
            viewType = "L";
            v.setSelected(true);
            b.viewGrid.setSelected(false);
        });

        // The check mark starts on the stored default order. With any other value, no mark is
        // shown.
        OrderBy defOrder = Data.getSession(getContext()).getDefOrder();
        if (defOrder == OrderBy.UPDATED_DATE) {
            checkOrder(b.check1);
        } else if (defOrder == OrderBy.CREATED_DATE) {
            checkOrder(b.check2);
        } else if (defOrder == OrderBy.REMINDER_DATE) {
            checkOrder(b.check3);
        }


        // Without a view type from the caller, the sheet closes before the colours are set up.
        if (viewType == null) {
            dismiss();
            return;
        }
        if (viewType.equals("G")) {
            b.viewGrid.setSelected(true);
            b.viewList.setSelected(false);
        } else {
            b.viewList.setSelected(true);
            b.viewGrid.setSelected(false);

        }

        // Five fixed colour choices, shown in a horizontal row.
        colors = new ArrayList();
        colors.add(PalletColor.BLUE);
        colors.add(PalletColor.YELLOW);
        colors.add(PalletColor.MAGENTA);
        colors.add(PalletColor.GREEN);
        colors.add(PalletColor.ORANGE);

        b.rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        ColorMultiAdapter colorMultiAdapter = new ColorMultiAdapter();
        colorMultiAdapter.context = getContext();
        colorMultiAdapter.data = colors;
        b.rv.setAdapter(colorMultiAdapter);

    }

    /**
     * Hides all three marks, then shows only the given one.
     */
    public void checkOrder(View view) {
        b.check1.setVisibility(View.GONE);
        b.check2.setVisibility(View.GONE);
        b.check3.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }





    /**
     * Receives PalletColor and Tag objects in one list, colours first.
     */
    public interface OnSelectListener {
        void onSelect(ArrayList filters);
    }
}
