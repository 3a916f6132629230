package appbase.studio8.checklistlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appbase.studio8.checklistlib.data.ListData;
import appbase.studio8.checklistlib.data.ListData.ListItem;
import appbase.studio8.checklistlib.data.ListDataUtil;
import appbase.studio8.checklistlib.data.ListPreview;
import appbase.studio8.checklistlib.data.ListPreview.State;
import appbase.studio8.sharelib.preferences.FileStorage;

/** The rules that the app rests on: state and counters, search, menu entries, the files. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private MainActivity main;
    private CheckListFragment lists;

    @Before
    public void start() throws Exception {
        main = LaunchTest.launch();
        Ui.idle();
        lists = (CheckListFragment) LaunchTest.page(main, 0);
    }

    /**
     * Items are added to the list data before their title is set, so each setTitle acts on an item
     * that is already in the list.
     */
    private ListPreview list(String title, String... items) throws Exception {
        Thread.sleep(2); // a list's file is named after its creation time in ms
        ListPreview preview = new ListPreview(main, title);
        lists.adapter.addList(preview);
        for (String t : items) {
            ListItem item = new ListItem(preview.getListData());
            preview.getListData().addItem(item);
            item.setTitle(t);
        }
        return preview;
    }

    private static String counts(ListPreview p) {
        return p.getState() + " " + p.getTodoCount() + "/" + p.getDoingCount() + "/" + p.getDoneCount();
    }

    @Test
    public void listStateAndCountersFollowTheItems() throws Exception {
        ListPreview p = list("t");
        assertEquals("TODO 0/0/0", counts(p));
        ListPreview q = list("u", "a", "b");
        List<ListItem> items = q.getListData().getItems();
        assertEquals("TODO 2/0/0", counts(q));
        items.get(0).setState(State.DOING);
        assertEquals("DOING 1/1/0", counts(q));
        items.get(0).setState(State.DONE);
        assertEquals("DOING 1/0/1", counts(q));
        // Once both items are done the list is DONE and gets a done time.
        items.get(1).setState(State.DOING);
        items.get(1).setState(State.DONE);
        assertEquals("DONE 0/0/2", counts(q));
        assertTrue(q.getDoneTime() > 0 && !q.getDoneTimeStr().isEmpty());
        items.get(0).setState(State.TODO);
        assertEquals("DOING 1/0/1", counts(q));
        items.get(1).setState(State.TODO);
        assertEquals("TODO 2/0/0", counts(q));
        assertEquals("", q.getStartTimeStr());
    }

    @Test
    public void itemTimesFollowItsState() throws Exception {
        ListItem item = list("t", "a").getListData().getItems().get(0);
        assertEquals("", item.getStartTimeStr());
        item.setState(State.DOING);
        long start = item.getStartTime();
        assertTrue(start > 0 && item.getDoneTime() == 0 && item.getDoneTimeStr().isEmpty());
        // The sleep makes the done time strictly later than the start time.
        Thread.sleep(2);
        item.setState(State.DONE);
        assertEquals(start, item.getStartTime());
        assertTrue(item.getDoneTime() > start && !item.getDoneTimeStr().isEmpty());
        assertEquals(main.getString(R.string.done), item.getStateName());
        assertEquals(main.getResources().getColor(R.color.done), item.getTextColor());
        long done = item.getDoneTime();
        item.setState(State.DONE);
        assertEquals(done, item.getDoneTime());
        item.setState(State.TODO);
        assertEquals(0, item.getStartTime() + item.getDoneTime());
    }

    @Test
    public void searchMatchesTitlesAndItemsIgnoringCaseOncePerList() throws Exception {
        // "BREAD" matches Shopping through an item and Bread run through both its title and its
        // item. Each list counts once, so there are two results. "Ilk" matches "milk" only because
        // case is ignored.
        ListPreview shopping = list("Shopping", "Bread", "milk");
        ListPreview run = list("Bread run", "bread");
        list("Work", "mail");
        List<ListPreview> found = ListDataUtil.getInstance().search("BREAD");
        assertEquals(2, found.size());
        assertTrue(found.contains(shopping) && found.contains(run));
        assertEquals(1, ListDataUtil.getInstance().search("Ilk").size());
        assertEquals(0, ListDataUtil.getInstance().search("xyz").size());
        // The search itself matches every list for an empty query, while the search page in
        // AppTest shows nothing for one.
        assertEquals(3, ListDataUtil.getInstance().search("").size());
    }

    /** Opens the row menus at each position of a list of four: what is disabled (lists) or missing (items). */
    @Test
    public void moveEntriesAtEachPosition() throws Exception {
        // Four lists, each with four items. The expected strings give, for positions 0 to 3, what
        // the lists page disables and what the editor leaves out.
        for (String t : new String[]{"a", "b", "c", "d"}) list(t, "1", "2", "3", "4");
        // The top row has no up moves. The second row has no Move to top, because moving it up
        // already does that; the third has no Move to bottom; the last has no down moves.
        String[] expected = {"[Move up, Move to top]", "[Move to top]", "[Move to bottom]", "[Move down, Move to bottom]"};
        for (int i = 0; i < 4; i++) {
            Ui.idle();
            Ui.find(lists.binding.listView.getChildAt(i), ImageButton.class, 0).performClick();
            List<String> disabled = new ArrayList<>();
            // Collects the entries that are shown but disabled.
            for (Map.Entry<String, Boolean> e : Ui.menu().entrySet()) if (!e.getValue()) disabled.add(e.getKey());
            assertEquals(expected[i], disabled.toString());
        }
        // The menu still open belongs to the last row, d, which moves to the top: abcd becomes
        // dabc.
        Ui.clickMenu("Move to top");
        assertEquals("d", lists.adapter.getPreview(0).getTitle());
        // Row 1 is a; sending it to the bottom gives dbca.
        Ui.find(lists.binding.listView.getChildAt(1), ImageButton.class, 0).performClick();
        Ui.clickMenu("Move to bottom");
        assertEquals("dbca", titles());
        // Row 2 is c; moving it up gives dcba.
        Ui.find(lists.binding.listView.getChildAt(2), ImageButton.class, 0).performClick();
        Ui.clickMenu("Move up");
        assertEquals("dcba", titles());

        // Opens the editor directly on list d. Its items 1 to 4 get the same position checks, with
        // entries missing rather than disabled.
        ListEditActivity.launch(main, lists.adapter.getPreview(0).getListData());
        ListEditActivity editor = Ui.next(main);
        ListView items = Ui.find(editor.getWindow().getDecorView(), ListView.class, 0);
        for (int i = 0; i < 4; i++) {
            Ui.find(items.getChildAt(i), ImageButton.class, 0).performClick();
            List<String> missing = new ArrayList<>();
            for (String m : new String[]{"Move up", "Move down", "Move to top", "Move to bottom"}) {
                if (!Ui.menu().containsKey(m)) missing.add(m);
            }
            assertEquals(expected[i], missing.toString().replace("Move down, Move up", "Move up, Move down"));
        }
        // The same moves as on the lists: 1234 becomes 4123, then 4231, then 4321.
        Ui.clickMenu("Move to top");
        Ui.find(items.getChildAt(1), ImageButton.class, 0).performClick();
        Ui.clickMenu("Move to bottom");
        Ui.find(items.getChildAt(2), ImageButton.class, 0).performClick();
        Ui.clickMenu("Move up");
        StringBuilder order = new StringBuilder();
        for (ListItem item : lists.adapter.getPreview(0).getListData().getItems()) order.append(item.getTitle());
        assertEquals("4321", order.toString());
    }

    private String titles() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lists.adapter.getCount(); i++) sb.append(lists.adapter.getPreview(i).getTitle());
        return sb.toString();
    }

    @Test
    public void filesRoundTripAndEmptyOrMissingFilesGiveNothing() throws Exception {
        // With no overview file, or an empty one, init finds no lists.
        Context app = main.getApplicationContext();
        FileStorage files = FileStorage.getInstance(app);
        ListDataUtil.init(app);
        assertEquals(0, ListDataUtil.getInstance().getListPreviews().size());
        files.writeFile("list/listpreview.json", "");
        ListDataUtil.init(app);
        assertEquals(0, ListDataUtil.getInstance().getListPreviews().size());

        // A saved list with one item in progress reads back with its title, state, counters and
        // item colour.
        ListPreview p = list("Trip", "passport", "tickets");
        p.getListData().getItems().get(0).setState(State.DOING);
        // Both the list file and the overview file are written before init reads them back.
        p.getListData().save();
        p.save();
        ListDataUtil.init(app);
        ListPreview back = ListDataUtil.getInstance().getListPreviews().get(0);
        assertEquals("Trip DOING 1/1/0", back.getTitle() + " " + counts(back));
        ListItem item = back.getListData().getItems().get(0);
        assertEquals("passport", item.getTitle());
        assertEquals(State.DOING, item.getState());
        assertEquals(main.getResources().getColor(R.color.doing), item.getTextColor());
        // Items read back from the file still save when edited: the new title reaches the list
        // file.
        item.setTitle("visa");
        assertTrue(files.readFile("list/" + back.getFileName()).contains("visa"));

        // An empty list file makes ListData.create return null.
        files.writeFile("list/" + back.getFileName(), "");
        assertNull(ListData.create(app, back.getFileName(), back));
        ListPreview fresh = list("new");
        File file = new File(app.getFilesDir(), "list/" + fresh.getFileName());
        // The order inside the && matters. The file is checked before getListData is called, and
        // after that call it exists, so reading a new list's data creates its file.
        assertTrue(!file.exists() && fresh.getListData().getItems().isEmpty());
        assertTrue(file.exists());
    }
}
