/*
 * Drives the app end to end under Robolectric, as a user would. Each test starts from
 * LaunchTest.launch and reaches a page by clicking the bottom bar item at that position. It then
 * works on lists through the add button, row taps, the editor's own bottom bar and popup menus.
 * After each step the tests check the visible rows and counts, the shared preview behind
 * ListItemAdapter, and the stored files. These are list/listpreview.json, which holds every list's
 * title and counters, and each list's own file under list/. Because launch resets the statics
 * first, lists made in one test do not show up in the next.
 */
package appbase.studio8.checklistlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appbase.studio8.checklistlib.data.ListItemAdapter;
import appbase.studio8.checklistlib.data.ListPreview;
import appbase.studio8.sharelib.views.BottomNavigationViewEx;

/** What the app does, driven through its screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MainActivity main;
    private CheckListFragment lists;

    /**
     * Runs before every test. Each test therefore begins on the main screen, with the lists page
     * at position 0 held in lists.
     */
    @Before
    public void start() throws Exception {
        main = LaunchTest.launch();
        lists = (CheckListFragment) page(0);
    }

    /**
     * Clicks the bar item for position i rather than setting the pager directly, so the bar's link
     * to the pager is exercised every time. It then looks up the fragment the pager holds at i.
     */
    private Fragment page(int i) {
        main.binding.navigation.findViewById(main.binding.navigation.getMenu().getItem(i).getItemId()).performClick();
        Ui.idle();
        return LaunchTest.page(main, i);
    }

    /** Adds a list with the add button and types its title into the editor that opens. */
    private ListEditActivity addList(String title) throws Exception {
        Thread.sleep(2); // a list's file is named after its creation time in ms
        lists.binding.addBtn.performClick();
        ListEditActivity editor = Ui.next(main);
        // The editor's first EditText is its title field. Setting its text is enough for the title
        // to reach the overview, as editorTitleIsWrittenToTheOverview shows. The editor is
        // returned still open, and callers finish it when they want the main screen back.
        Ui.find(root(editor), EditText.class, 0).setText(title);
        return editor;
    }

    private static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Clicks the editor bar item with the given menu id, such as R.id.additem or R.id.deletelist,
     * just as a tap on it would.
     */
    private static void nav(ListEditActivity editor, int id) {
        Ui.find(root(editor), BottomNavigationViewEx.class, 0).findViewById(id).performClick();
        Ui.idle();
    }

    /**
     * Child i is the i-th row on screen. It matches adapter position i only while the list sits at
     * its top.
     */
    private static ViewGroup row(ListView list, int i) {
        Ui.idle();
        return (ViewGroup) list.getChildAt(i);
    }

    private static ViewGroup itemRow(ListEditActivity editor, int i) {
        return row(Ui.find(root(editor), ListView.class, 0), i);
    }

    /** The preview of the list that the open editor shows. */
    private static ListPreview preview() {
        // Reads the static ListItemAdapter.listData, so it needs no activity and names the list
        // most recently set there.
        return ListItemAdapter.listData.getPreview();
    }

    /**
     * The list's own file lives under list/, named by getFileName, next to the overview file
     * list/listpreview.json.
     */
    private static String listFile() {
        return Ui.file("list/" + preview().getFileName());
    }

    @Test
    public void laterLaunchOverTheTaskOnlyFinishes_asTheTaskRootOpensMain() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<LauncherActivity> over = Robolectric.buildActivity(LauncherActivity.class, intent);
        // A launcher that is not the task root stands for the app icon being tapped over a task
        // that is already running. Such a launcher must start nothing and just finish.
        shadowOf(over.get()).setIsTaskRoot(false);
        LauncherActivity again = over.setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
        // the main screen is gone while the process lives: the launcher starts the task alone
        LauncherActivity root = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
        assertTrue(root.isFinishing());
    }

    @Test
    public void navigationAndPagerFollowEachOther_backMovesTaskToBack() {
        // Checks the link both ways: tapping item 1 moves the pager to page 1, and paging to 2
        // selects item 2.
        page(1);
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        main.binding.viewPager.setCurrentItem(2);
        assertEquals(main.binding.navigation.getMenu().getItem(2).getItemId(), main.binding.navigation.getSelectedItemId());
        // Back on the main screen must move the task to the back rather than finish the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void overviewShowsStoredListsAfterRestart() throws Exception {
        ListEditActivity editor = addList("Groceries");
        nav(editor, R.id.additem);
        nav(editor, R.id.additem);
        // The first child of an item row is its state label, and clicking it opens the state menu.
        itemRow(editor, 0).getChildAt(0).performClick();
        Ui.clickMenu("Doing");

        // A second launch resets the in-memory statics, so the row shown afterwards can only come
        // from the files written so far in this test.
        main = LaunchTest.launch();
        lists = (CheckListFragment) page(0);
        ViewGroup row = row(lists.binding.listView, 0);
        assertTrue(Ui.texts(row), Ui.texts(row).matches("Doing\\|Groceries\\|.+\\|\\|1\\|1\\|0\\|"));
        TextView state = Ui.find(row, TextView.class, 0);
        // The state label's background colour follows the list's state, here R.color.doing.
        assertEquals(main.getResources().getColor(R.color.doing), ((ColorDrawable) state.getBackground()).getColor());
    }

    @Test
    public void addButtonAddsSavedListAndOpensEditorWithKeyboard() throws Exception {
        // A single click both stores the new list, which shows in listpreview.json by its creation
        // time, and starts the editor.
        lists.binding.addBtn.performClick();
        assertEquals(1, lists.binding.listView.getCount());
        String createTime = "" + lists.adapter.getPreview(0).getCreateTime();
        assertTrue(Ui.file("list/listpreview.json").contains(createTime));
        ListEditActivity editor = Ui.next(main);
        // The keyboard is shown by work posted to the main looper, so the looper's clock is
        // advanced 50 ms before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shadowOf((InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void tappingARowOpensTheEditorOnThatList() throws Exception {
        // restored after the process died, the editor has no list: it closes
        assertTrue(Robolectric.buildActivity(ListEditActivity.class).setup(new Bundle()).get().isFinishing());
        // Each editor is finished so the next add starts from the main screen again. New lists are
        // appended, so row 1 then holds Work, the second list.
        addList("Home").finish();
        addList("Work").finish();
        ListView listView = lists.binding.listView;
        // Passes the row view, its position and its id, the same arguments a real tap gives the
        // item click listener.
        listView.performItemClick(row(listView, 1), 1, listView.getItemIdAtPosition(1));
        ListEditActivity editor = Ui.next(main);
        assertEquals("Work", Ui.find(root(editor), EditText.class, 0).getText().toString());
    }

    @Test
    public void rowMenuMovesAndCopiesLists() throws Exception {
        // List A is row 0 and list B is row 1, and B holds one item, "milk".
        addList("A").finish();
        ListEditActivity editor = addList("B");
        nav(editor, R.id.additem);
        Ui.find(itemRow(editor, 0), EditText.class, 0).setText("milk");
        editor.finish();

        Ui.find(row(lists.binding.listView, 0), ImageButton.class, 0).performClick();
        // The top row cannot move up, so its Move up entry is off, while Move down still works.
        assertFalse(Ui.menu().get("Move up"));
        Ui.clickMenu("Move down");
        assertEquals("B", lists.adapter.getPreview(0).getTitle());
        // (?s) lets .* cross line breaks, so the check holds however the JSON is laid out. It only
        // requires that B is written before A.
        assertTrue(Ui.file("list/listpreview.json").matches("(?s).*\"B\".*\"A\".*"));

        // After the move B is row 0. Copying it adds "B (copy)" at position 2, with B's item in a
        // file of its own.
        Ui.find(row(lists.binding.listView, 0), ImageButton.class, 0).performClick();
        Ui.clickMenu("Copy");
        ListPreview copy = lists.adapter.getPreview(2);
        assertEquals("B (copy)", copy.getTitle());
        assertEquals(1, copy.getTodoCount());
        assertTrue(Ui.file("list/" + copy.getFileName()).contains("milk"));
        assertTrue(Ui.file("list/listpreview.json").contains("B (copy)"));
    }

    @Test
    public void editorTitleIsWrittenToTheOverview() throws Exception {
        // No save call is made: setting the title field alone writes the title to the overview
        // file.
        addList("Trip");
        assertEquals("Trip", lists.adapter.getPreview(0).getTitle());
        assertTrue(Ui.file("list/listpreview.json").contains("\"Trip\""));
    }

    @Test
    public void addItemSavesAndCounts() throws Exception {
        ListEditActivity editor = addList("Trip");
        nav(editor, R.id.additem);
        assertEquals(1, Ui.find(root(editor), ListView.class, 0).getCount());
        assertEquals(1, preview().getTodoCount());
        assertTrue(Ui.texts(root(editor)).contains("|1|0|0|"));
        assertTrue(listFile().contains("\"state\":\"TODO\""));
        assertTrue(Ui.file("list/listpreview.json").contains("\"todoCount\":1"));
    }

    @Test
    public void itemTitleIsSavedToTheListFile() throws Exception {
        // Typing into the item row's field is enough for the list file to hold the new title; no
        // explicit save is needed.
        ListEditActivity editor = addList("Trip");
        nav(editor, R.id.additem);
        Ui.find(itemRow(editor, 0), EditText.class, 0).setText("passport");
        assertTrue(listFile().contains("passport"));
    }

    @Test
    public void stateMenuMovesItemAndListState() throws Exception {
        ListEditActivity editor = addList("Trip");
        nav(editor, R.id.additem);
        itemRow(editor, 0).getChildAt(0).performClick();
        assertEquals("[Doing]", Ui.menu().keySet().toString());
        Ui.clickMenu("Doing");
        assertEquals(ListPreview.State.DOING, preview().getState());
        assertTrue(preview().getStartTime() > 0);

        // From Doing only Done is offered. With its one item done, the list becomes DONE with
        // doneCount 1.
        itemRow(editor, 0).getChildAt(0).performClick();
        assertEquals("[Done]", Ui.menu().keySet().toString());
        Ui.clickMenu("Done");
        assertEquals(ListPreview.State.DONE, preview().getState());
        assertEquals(1, preview().getDoneCount());
        assertEquals("Done", ((TextView) itemRow(editor, 0).getChildAt(0)).getText().toString());
        assertTrue(listFile().contains("DONE"));
        assertTrue(Ui.file("list/listpreview.json").contains("\"doneCount\":1"));

        itemRow(editor, 0).getChildAt(0).performClick();
        assertEquals("[Todo, Doing]", Ui.menu().keySet().toString());
        Ui.clickMenu("Todo");
        assertEquals(ListPreview.State.TODO, preview().getState());
    }

    @Test
    public void itemMenuMovesCopiesAndDeletes() throws Exception {
        ListEditActivity editor = addList("Trip");
        // Each new item is typed into the newest row, the last child, so the items are a, b and c
        // in that order.
        for (String title : new String[]{"a", "b", "c"}) {
            nav(editor, R.id.additem);
            Ui.find(itemRow(editor, Ui.find(root(editor), ListView.class, 0).getCount() - 1), EditText.class, 0).setText(title);
        }
        Ui.find(itemRow(editor, 0), ImageButton.class, 0).performClick();
        // The top item's menu leaves out Move up and Move to top entirely, whereas the lists page
        // only disables them.
        assertEquals("[Move down, Move to bottom, Copy, Delete]", Ui.menu().keySet().toString());
        Ui.clickMenu("Move down");
        // Move down swaps a and b in the saved file.
        assertTrue(listFile().matches("(?s).*\"b\".*\"a\".*\"c\".*"));

        Ui.find(itemRow(editor, 2), ImageButton.class, 0).performClick();
        Ui.clickMenu("Copy");
        assertEquals(4, preview().getTodoCount());
        assertTrue(listFile().matches("(?s).*\"c\".*\"c\".*"));

        Ui.find(itemRow(editor, 0), ImageButton.class, 0).performClick();
        Ui.clickMenu("Delete");
        assertEquals(3, preview().getTodoCount());
        assertFalse(listFile().contains("\"b\""));
        assertTrue(Ui.file("list/listpreview.json").contains("\"todoCount\":3"));
    }

    @Test
    public void deleteAsksThenRemovesTheListEverywhere() throws Exception {
        // The list is opened from the search results, so deleting it must also clear it from those
        // results, not only from the lists page.
        addList("Old").finish();
        search("old");
        ListView results = Ui.find(page(1).getView(), ListView.class, 0);
        assertEquals(1, results.getCount());
        results.performItemClick(row(results, 0), 0, 0);
        ListEditActivity editor = Ui.next(main);
        // The file is located in the editor's files dir so that its removal can be checked
        // directly on disk.
        File file = new File(editor.getFilesDir(), "list/" + preview().getFileName());
        assertTrue(file.exists());

        // The first press on delete only asks. Choosing Cancel leaves the editor open.
        nav(editor, R.id.deletelist);
        assertEquals("[Delete, Cancel]", Ui.menu().keySet().toString());
        Ui.clickMenu("Cancel");
        assertFalse(editor.isFinishing());
        nav(editor, R.id.deletelist);
        // Confirming removes the file, closes the editor and drops the list from the lists page,
        // the search results and listpreview.json.
        Ui.clickMenu("Delete");
        assertFalse(file.exists());
        assertTrue(editor.isFinishing());
        assertEquals(0, lists.binding.listView.getCount());
        assertEquals(0, results.getCount());
        assertFalse(Ui.file("list/listpreview.json").contains("Old"));
    }

    /**
     * Types the query into the search bar's field and fires the IME search action, as the
     * keyboard's search key would.
     */
    private void search(String query) {
        MaterialSearchBar bar = Ui.find(page(1).getView(), MaterialSearchBar.class, 0);
        EditText field = Ui.find(bar, EditText.class, 0);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.idle();
    }

    @Test
    public void searchMatchesTitlesAndItems() throws Exception {
        // Groceries holds an item "Milk", and Work holds no items.
        ListEditActivity editor = addList("Groceries");
        nav(editor, R.id.additem);
        Ui.find(itemRow(editor, 0), EditText.class, 0).setText("Milk");
        editor.finish();
        addList("Work").finish();
        ListView results = Ui.find(page(1).getView(), ListView.class, 0);

        // An empty query shows no results and no toast.
        search("");
        assertEquals(0, results.getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Matching ignores case and looks into items: "MILK" finds Groceries through its item.
        search("MILK");
        assertEquals(1, results.getCount());
        assertEquals("Groceries", ((ListPreview) results.getItemAtPosition(0)).getTitle());
        // "r" occurs in both titles, so both lists match.
        search("r");
        assertEquals(2, results.getCount());
        // A query with no match shows the "No result" toast.
        search("zzz");
        assertEquals(0, results.getCount());
        assertEquals("No result", ShadowToast.getTextOfLatestToast());

        search("work");
        // Tapping the result opens the editor on Work.
        results.performItemClick(row(results, 0), 0, 0);
        assertEquals("Work", Ui.find(root(Ui.next(main)), EditText.class, 0).getText().toString());
    }

    @Test
    public void settingsPlacesTheAdInItsGrid() {
        ViewGroup adGrid = page(2).getView().findViewById(R.id.adGrid);
        assertEquals(1, adGrid.getChildCount());
        assertTrue(adGrid.getChildAt(0) instanceof AdView);
    }
}
