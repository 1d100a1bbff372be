package com.landelio.noty.notepad.views.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.adapters.BaseNoteAdapter;
import com.landelio.noty.notepad.adapters.NoteListAdapter;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.OrderBy;
import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.models.Tag;
import com.android.billingclient.api.BillingClient;
import com.landelio.noty.notepad.utils.BillingUtils;
import com.landelio.noty.notepad.utils.Hash;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.PinSetupActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;
import com.landelio.noty.notepad.views.customs.AftercallCustomView;
import com.landelio.noty.notepad.views.dialogs.PurchaseSheet;
import com.landelio.noty.notepad.views.customs.NoteEditor;
import com.landelio.noty.notepad.views.dialogs.FilterSheet;
import com.landelio.noty.notepad.views.dialogs.MyListSheet;
import com.landelio.noty.notepad.views.dialogs.NewNoteSheet;
import com.landelio.noty.notepad.views.dialogs.NoteMenuSheet;
import com.landelio.noty.notepad.views.dialogs.TagSheet;
import com.landelio.noty.notepad.views.dialogs.ThemeDialog;
import com.landelio.noty.notepad.views.dialogs.TrashItemSheet;
import com.landelio.noty.notepad.views.fragment.FavFragment;
import com.landelio.noty.notepad.views.fragment.MainFragment;
import com.landelio.noty.notepad.views.fragment.MoreFragment;
import com.google.android.gms.auth.api.signin.LocalSignInActivity;
import org.robolectric.shadows.ShadowActivity;
import com.landelio.noty.notepad.views.fragment.ReminderFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Home, favourites and reminder tabs with the sheets they open (issue 5 jobs of the views part). */
@RunWith(RobolectricTestRunner.class)
public class ViewsJobsTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @After
    public void clearStatics() {
        for (PalletColor c : PalletColor.values()) c.setSelected(false);
        BillingClient.testReset();
        BillingUtils.instance = null;
    }

    private static <T> T bg(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** Lets the app's worker threads and the main looper run until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Note stored(String title, PalletColor color, long reminder) throws Exception {
        Note n = new Note(title, title + " text", Note.NoteType.NOTE);
        n.setColor(color);
        n.setReminder(reminder);
        n.setReminderConfigured(reminder != 0);
        n.setId(bg(() -> MyApplication.database.noteDao().insert(n)));
        return n;
    }

    private static Note load(long id) throws Exception {
        return bg(() -> MyApplication.database.noteDao().getNoteById(id));
    }

    private <F extends Fragment> F show(F fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static <F extends Fragment> F sheet(Fragment host, Class<F> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void homeListLoadsNotesAndFiltersByColour() throws Exception {
        stored("Blue", PalletColor.BLUE, 0);
        stored("Plain", PalletColor.DEFAULT, 0);
        MainFragment home = show(new MainFragment());
        await(() -> home.adapter.getItemCount() == 2);
        assertEquals(View.GONE, home.b.progressPan.getVisibility());

        home.b.filter.performClick();
        FilterSheet filter = sheet(home, FilterSheet.class);
        RecyclerView colours = filter.b.rv;
        colours.measure(0, 0);
        colours.layout(0, 0, 1000, 200);
        colours.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick(); // BLUE is first
        filter.b.sort2.performClick();
        filter.b.viewList.performClick();
        filter.b.save.performClick();
        await(() -> home.adapter.getItemCount() == 1);
        assertEquals("Blue", ((Note) home.noteList.get(0)).getTitle());
        assertEquals(View.VISIBLE, home.b.filtersPan.getVisibility());
        assertTrue(home.adapter instanceof NoteListAdapter);
        assertEquals(OrderBy.CREATED_DATE, Data.getSession(activity).getDefOrder());

        home.b.dismissFilters.performClick();
        await(() -> home.adapter.getItemCount() == 2);
        assertFalse(PalletColor.BLUE.isSelected()); // the sheet opens again with no colour ticked
        home.adapter.selectListener.onSelect(BaseNoteAdapter.CLICK, (Note) home.noteList.get(0), 0);
        assertEquals(EditorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinFromMenuShowsInFavouritesAndUnpinRemovesIt() throws Exception {
        Note note = stored("Pin me", PalletColor.DEFAULT, 0);
        MainFragment home = show(new MainFragment());
        await(() -> home.adapter.getItemCount() == 1);
        home.adapter.selectListener.onSelect(BaseNoteAdapter.LONG_CLICK, (Note) home.noteList.get(0), 0);
        sheet(home, NoteMenuSheet.class).b.pin.performClick();
        await(() -> {
            try { return load(note.getId()).getFavAt() != 0; } catch (Exception e) { return false; }
        });

        FavFragment fav = show(new FavFragment());
        await(() -> fav.adapter.getItemCount() == 1);
        fav.adapter.selectListener.onSelect(BaseNoteAdapter.LONG_CLICK, fav.noteList.get(0), 0);
        sheet(fav, NoteMenuSheet.class).b.pin.performClick();
        assertEquals(0, fav.adapter.getItemCount());
        assertEquals(View.VISIBLE, fav.binding.emptyPan.getVisibility());
    }

    @Test
    public void noteMenuColourIsSavedOnTheNote() throws Exception {
        Note note = stored("Colour", PalletColor.DEFAULT, 0);
        NoteMenuSheet menu = NoteMenuSheet.newInstance(null, note, false);
        menu.show(activity.getSupportFragmentManager(), "menu");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = menu.b.rv;
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 200);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content).performClick(); // BLUE
        await(() -> {
            try { return load(note.getId()).getColor() == PalletColor.BLUE; } catch (Exception e) { return false; }
        });
    }

    @Test
    public void duplicateStoresACopyWithItsOwnFilesAndOpensIt() throws Exception {
        Note note = stored("Copy me", PalletColor.DEFAULT, 0);
        File files = new File(activity.getFilesDir(), note.getUid() + "/attachments");
        files.mkdirs();
        new File(files, "a.png").createNewFile();
        NoteMenuSheet menu = NoteMenuSheet.newInstance(null, note, false);
        menu.show(activity.getSupportFragmentManager(), "menu");
        shadowOf(Looper.getMainLooper()).idle();
        menu.b.copy.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Note copy = (Note) shadowOf(activity).getNextStartedActivity().getSerializableExtra("DATA");
        assertNotEquals(note.getId(), copy.getId());
        assertEquals("Copy me text", load(copy.getId()).getContent());
        assertTrue(new File(activity.getFilesDir(), copy.getUid() + "/attachments/a.png").exists());
    }

    @Test
    public void menuLockSetsAPinTheFirstTimeThenLocksAtOnce() throws Exception {
        Note note = stored("Lock", PalletColor.DEFAULT, 0);
        for (int i = 0; i < 2; i++) {
            NoteMenuSheet menu = NoteMenuSheet.newInstance(null, note, false);
            menu.show(activity.getSupportFragmentManager(), "lock" + i);
            shadowOf(Looper.getMainLooper()).idle();
            menu.b.lock.performClick();
            if (i == 0) {
                assertEquals(PinSetupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                Data.getSession(activity).setPin(Hash.hash("1234"));
            }
        }
        await(() -> {
            try { return load(note.getId()).isLocked(); } catch (Exception e) { return false; }
        });
    }

    @Test
    public void reminderTabListsTheDayAndClearsAReminder() throws Exception {
        Note note = stored("Call", PalletColor.DEFAULT, System.currentTimeMillis());
        ReminderFragment tab = show(new ReminderFragment());
        await(() -> tab.adapter.getItemCount() == 1);
        assertEquals(View.GONE, tab.b.emptyPan.getVisibility());

        tab.adapter.selectListener.onSelect(BaseNoteAdapter.CLICK, (Note) tab.noteList.get(0), 0);
        MyListSheet options = sheet(tab, MyListSheet.class);
        RecyclerView rows = (RecyclerView) options.getView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        await(() -> tab.adapter.getItemCount() == 0);
        assertEquals(0, load(note.getId()).getReminder());
        assertEquals(View.VISIBLE, tab.b.emptyPan.getVisibility());
    }

    @Test
    public void tagSheetSavesChosenTagsAndKeepsThemWhenClosedEarly() throws Exception {
        Tag tag = new Tag("work");
        tag.setId(bg(() -> MyApplication.database.tagsDao().insert(tag)));
        Note note = stored("Tagged", PalletColor.DEFAULT, 0);

        TagSheet early = new TagSheet(0);
        note.setTags("#9#");
        early.note = note;
        early.show(activity.getSupportFragmentManager(), "early");
        activity.getSupportFragmentManager().executePendingTransactions();
        early.dismiss(); // before the tag chips arrive
        assertEquals("#9#", note.getTags());

        TagSheet sheet = new TagSheet(0);
        List<Note> told = new ArrayList<>();
        sheet.onSelectListener = told::add;
        sheet.note = note;
        sheet.show(activity.getSupportFragmentManager(), "tags");
        await(() -> sheet.b != null && sheet.b.list.getChildCount() == 2); // the tag chip and the add chip
        sheet.b.list.getChildAt(0).performClick();
        sheet.b.save.performClick();
        await(() -> !told.isEmpty());
        assertEquals("#" + tag.getId() + "#", load(note.getId()).getTags());
    }

    @Test
    public void trashSheetReportsRestoreAsOneAndDeleteAsZero() {
        int[] got = new int[2];
        for (int i = 0; i < 2; i++) {
            TrashItemSheet sheet = new TrashItemSheet(0);
            int slot = i;
            sheet.onSelectListener = action -> got[slot] = action;
            sheet.show(activity.getSupportFragmentManager(), "trash" + i);
            shadowOf(Looper.getMainLooper()).idle();
            sheet.getView().findViewById(i == 0 ? R.id.restore : R.id.delete).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, got[0]);
        assertEquals(0, got[1]);
    }

    @Test
    public void themeDialogStoresTheNewChoiceNotTheOldOne() {
        Data.getSession(activity).setTheme("LIGHT");
        ThemeDialog dialog = new ThemeDialog(activity);
        dialog.context = activity;
        dialog.show();
        ((RadioButton) dialog.findViewById(R.id.dark)).performClick();
        assertEquals("DARK", Data.getSession(activity).getTheme());
    }

    @Test
    public void newNoteSheetStartsAChecklistWithTheChosenDay() {
        NewNoteSheet sheet = new NewNoteSheet(0);
        sheet.date = 1234L;
        sheet.show(activity.getSupportFragmentManager(), "new");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) sheet.getView();
        ((TextView) rows.getChildAt(1)).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TodoListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1234L, started.getLongExtra("DATE", 0));
    }

    @Test
    public void noteEditorEncodesSpansAsEditorActivityReadsThem() {
        NoteEditor editor = new NoteEditor(activity, null);
        SpannableString text = new SpannableString("bold text");
        text.setSpan(new StyleSpan(1), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        assertEquals("[{\"start\":0,\"end\":4,\"style\":1}]", editor.encodeSpans(text));
        assertEquals("[]", editor.encodeUnderlineSpans(text));
    }

    @Test
    public void purchaseSheetShowsThePriceAndABuyMakesThePremium() throws Exception {
        PurchaseSheet sheet = new PurchaseSheet();
        sheet.show(activity.getSupportFragmentManager(), "premium");
        await(() -> sheet.b != null && sheet.b.btn.isEnabled());
        assertFalse(sheet.b.price.getText().toString().isEmpty());

        BillingClient.testApproveNextPurchase();
        sheet.b.btn.performClick();
        await(() -> Data.getSession(activity).isPremium());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aftercallButtonsOpenTheEditorsFromTheCall() {
        View root = new AftercallCustomView(activity).getRootView();
        root.findViewById(R.id.bTodo).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TodoListActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("CDO", false));
        root.findViewById(R.id.bEditor).performClick();
        assertEquals(EditorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreTabSignsInForSyncAndSignsOut() {
        System.setProperty("stub.signin.account", "me@example.org");
        try {
            MoreFragment more = show(new MoreFragment());
            more.b.syncC.performClick();
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            LocalSignInActivity signIn = Robolectric.buildActivity(LocalSignInActivity.class, request.intent).setup().get();
            more.onActivityResult(12, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
            assertEquals("me@example.org", more.b.name.getText().toString());
            assertEquals("me@example.org", Data.getSession(activity).getEmail());
            assertEquals(View.VISIBLE, more.b.exit.getVisibility());

            more.b.exit.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.sync_login), more.b.name.getText().toString());
            assertEquals(View.GONE, more.b.exit.getVisibility());
        } finally {
            System.clearProperty("stub.signin.account");
        }
    }
}
