/*
 * Helpers for Robolectric tests that drive app screens. idle runs the paused main looper, all
 * walks a view tree and feeds find and texts, and next builds the activity a screen started. menu
 * and clickMenu read or click the last popup menu through popupList. Steps that click or start
 * something call idle afterwards, so work they posted has run before the caller looks.
 */
package appbase.studio8.checklistlib;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import appbase.studio8.sharelib.preferences.FileStorage;

/** Finds views, clicks popup menu entries and reads the app's files, as a user's test needs. */
public class Ui {
    /**
     * Runs every task already due on the paused main looper without moving its clock, so posted
     * callbacks, layouts and popups exist before a caller reads them.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of a class under root, depth first. */
    public static <T extends View> List<T> all(View root, Class<T> cls) {
        // Pre-order: root comes before its children, and children come in index order. A
        // LinearLayout holding a TextView and a Button gives both for TextView.class, since Button
        // extends TextView.
        List<T> found = new ArrayList<>();
        if (cls.isInstance(root)) found.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return found;
    }

    public static <T extends View> T find(View root, Class<T> cls, int index) {
        // Throws IndexOutOfBoundsException when fewer than index + 1 views of that class exist.
        return all(root, cls).get(index);
    }

    /** All texts shown under root, joined by '|'. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        // Each text is followed by '|', so texts "a" and "b" give "a|b|", and no TextView gives an
        // empty string.
        for (TextView t : all(root, TextView.class)) sb.append(t.getText()).append('|');
        return sb.toString();
    }

    /** The activity that from started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Robolectric takes this intent off the activity's queue, so a second call sees the next
        // start or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // The unchecked cast relies on the caller asking for the type the component names.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the started intent, and
        // idle then runs what those steps posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static ListView popupList() {
        // Idling first lets a popup shown by posted work be registered before the latest one is
        // fetched.
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        // The first ListView in the popup holds the entries; if there is none, get(0) throws
        // IndexOutOfBoundsException.
        return all(popup.getContentView(), ListView.class).get(0);
    }

    /** The entries of the popup menu shown last: title to enabled. */
    public static Map<String, Boolean> menu() {
        ListView list = popupList();
        // LinkedHashMap keeps the adapter's order. With duplicate titles, the later enabled flag
        // replaces the earlier one at the first position.
        Map<String, Boolean> entries = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) list.getAdapter().getItem(i);
            entries.put(item.getTitle().toString(), item.isEnabled());
        }
        return entries;
    }

    /** Clicks the entry of the popup menu shown last. */
    public static void clickMenu(String title) {
        ListView list = popupList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                // Only the first entry whose title is exactly equal is clicked, with no row view
                // passed; idle then runs what the click posted.
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        // menu() fetches the popup again, so the failure message lists the titles that could have
        // been clicked.
        throw new AssertionError("no menu entry " + title + " in " + menu());
    }

    public static String file(String name) {
        // Reads through the application's FileStorage instance, so it sees what the app wrote
        // under the same name.
        return FileStorage.getInstance(RuntimeEnvironment.getApplication()).readFile(name);
    }
}
