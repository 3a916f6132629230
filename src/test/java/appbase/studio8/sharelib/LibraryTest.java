/*
 * Robolectric tests of the shared view library and its helpers, each built inside a fresh
 * AppCompatActivity host. start resets shared state and builds the host. show attaches a view and
 * idles, attrs builds XML-style attribute sets, later advances the looper clock, and field reads
 * private members by reflection. Several tests rely on PreferenceStore reaching the same storage
 * through the application, so a value written in one step is read by a view made later. Popups and
 * started activities are found through Robolectric shadows, as in Ui.
 */
package appbase.studio8.sharelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import appbase.studio8.checklistlib.Reset;
import appbase.studio8.checklistlib.Ui;
import appbase.studio8.sharelib.popupmenu.PopupMenu;
import appbase.studio8.sharelib.preferences.FileStorage;
import appbase.studio8.sharelib.preferences.PreferenceStore;
import appbase.studio8.sharelib.utils.AdMobUtil;
import appbase.studio8.sharelib.utils.ArrayUtil;
import appbase.studio8.sharelib.utils.ChannelUtil;
import appbase.studio8.sharelib.utils.DensityUtils;
import appbase.studio8.sharelib.utils.JsonUtil;
import appbase.studio8.sharelib.utils.MarketChannel;
import appbase.studio8.sharelib.utils.ReflectUtil;
import appbase.studio8.sharelib.utils.ResourceUtil;
import appbase.studio8.sharelib.utils.ShareUtil;
import appbase.studio8.sharelib.utils.StringUtil;
import appbase.studio8.sharelib.utils.ToastUtil;
import appbase.studio8.sharelib.views.BaseBottomSheetFragment;
import appbase.studio8.sharelib.views.BottomNavigationViewEx;
import appbase.studio8.sharelib.views.CountDownView;
import appbase.studio8.sharelib.views.NavigationViewEx;
import appbase.studio8.sharelib.views.PagerTab;
import appbase.studio8.sharelib.views.button.AuthorButton;
import appbase.studio8.sharelib.views.button.Button;
import appbase.studio8.sharelib.views.button.CircularClickImageButton;
import appbase.studio8.sharelib.views.preference.PerferenceSwitch;
import appbase.studio8.sharelib.views.preference.PreferenceSpinner;
import appbase.studio8.sharelib.views.progress.BallProgress;
import appbase.studio8.sharelib.views.progress.ProgressAnimationListener;

/** The library through its public calls and XML attributes, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Rebuilt before every test, so views never outlive one test's activity; app is the
     * application of the same run.
     */
    private AppCompatActivity host;
    private Context app;

    @Before
    public void start() throws Exception {
        // Reset.all is called before the host is built, so the activity starts from that reset
        // state.
        Reset.all();
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static AttributeSet attrs(Object... pairs) {
        org.robolectric.android.AttributeSetBuilder b = Robolectric.buildAttributeSet();
        // Values alternate attribute id, then string value: attrs(R.attr.psw_key, "sw") sets one
        // attribute, and attrs() sets none. An odd count throws ArrayIndexOutOfBoundsException on
        // the missing value; a wrong type throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) b.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        return b.build();
    }

    private <T extends View> T show(T view) {
        // Replacing the content view detaches the previous one; idle then runs the work the change
        // posted, so the view can be read or clicked.
        host.setContentView(view);
        Ui.idle();
        return view;
    }

    private static void later(long ms) {
        // Unlike Ui.idle, this moves the clock: later(600) runs every task due in the next 600 ms,
        // which is how animations and countdowns reach their ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Object field(Object o, String name) throws Exception {
        // ReflectUtil.getField sees only fields declared by the object's own class, as utils
        // shows. Otherwise it returns null, and get then throws NullPointerException.
        return ReflectUtil.getField(o.getClass(), name).get(o);
    }

    @Test
    public void popupMenuShowsAtItsAnchorAndReportsClicks() {
        View anchor = show(new TextView(host));
        PopupMenu menu = new PopupMenu(host, anchor);
        menu.inflate2(appbase.studio8.checklist.R.menu.confirm_menu);
        final List<Integer> clicked = new ArrayList<>();
        menu.setOnMenuItemClickListener(new PopupMenu.MenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return clicked.add(item.getItemId());
            }
        });
        // Set before show and expected on menuPopupHelper afterwards.
        menu.setGravity(Gravity.END);
        menu.show();
        assertTrue(menu.menuPopupHelper.isShowing());
        assertEquals(Gravity.END, menu.menuPopupHelper.getGravity());
        // "Cancel" is the title of delete_cancel in confirm_menu. The listener returns
        // clicked.add, which is true, so the click counts as handled.
        Ui.clickMenu("Cancel");
        assertEquals(Arrays.asList(appbase.studio8.checklist.R.id.delete_cancel), clicked);
    }

    @Test
    public void fileStorageWritesAndReadsInSubfolders() {
        FileStorage files = FileStorage.getInstance(app);
        // The folders a/b do not exist yet; writeFile is expected to create them under the files
        // directory.
        assertTrue(files.writeFile("a/b/note.txt", "one\ntwo"));
        assertTrue(new File(app.getFilesDir(), "a/b").isDirectory());
        // readFile ends every line with a newline, so "one\ntwo" reads back as "one\ntwo\n".
        assertEquals("one\ntwo\n", files.readFile("a/b/note.txt"));
        assertTrue(files.writeFile("a/b/note.txt", "x"));
        // A second write replaces the content: "x" reads back as "x\n" and is not appended to the
        // first text.
        assertEquals("x\n", files.readFile("a/b/note.txt"));
        // A missing file gives null, not an empty string.
        assertNull(files.readFile("missing.txt"));
    }

    @Test
    public void preferenceStoreKeepsBooleansAndStrings() {
        // Each check fetches the store again, so separate getInstance calls are shown to see the
        // same values.
        assertTrue(PreferenceStore.getInstance(app).putBoolean("b", true));
        assertTrue(PreferenceStore.getInstance(app).putString("s", "v"));
        assertTrue(PreferenceStore.getInstance(app).getBoolean("b", false));
        assertEquals("v", PreferenceStore.getInstance(app).getString("s", null));
        // A key never written returns the default passed in.
        assertEquals("d", PreferenceStore.getInstance(app).getString("none", "d"));
    }

    @Test
    public void preferenceSwitchRestoresAndSavesItsState() {
        PreferenceStore store = PreferenceStore.getInstance(app);
        // The value is stored before the switch is built, so the constructor is expected to read
        // it.
        store.putBoolean("sw", true);
        PerferenceSwitch sw = show(new PerferenceSwitch(host, attrs(R.attr.psw_key, "sw")));
        assertTrue(sw.isChecked());
        // The click flips the switch to unchecked and writes false under "sw"; the default true
        // passed to getBoolean shows the key was really written.
        sw.performClick();
        assertFalse(store.getBoolean("sw", true));
        assertFalse(new PerferenceSwitch(host, attrs(R.attr.psw_key, "sw")).isChecked());
        // Under a key not written in this test, the android:checked attribute decides.
        assertTrue(new PerferenceSwitch(host, attrs(R.attr.psw_key, "other", android.R.attr.checked, "true")).isChecked());
    }

    private PreferenceSpinner spinner(int adapterSize) {
        PreferenceSpinner spinner = new PreferenceSpinner(host, attrs(R.attr.ps_key, "sp",
                R.attr.ps_entryValues, "@android:array/phoneTypes", R.attr.ps_defaultValue, "Work"));
        // Starts from the platform phoneTypes entries and pads with "extra" up to adapterSize. Any
        // size not above their count gives exactly those entries; a larger size adds positions
        // that have no entry value.
        List<CharSequence> entries = new ArrayList<>(Arrays.asList(app.getResources().getTextArray(android.R.array.phoneTypes)));
        while (entries.size() < adapterSize) entries.add("extra");
        // The adapter is set before show attaches the spinner.
        spinner.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_spinner_item, entries));
        return show(spinner);
    }

    @Test
    public void preferenceSpinnerRestoresAndSavesTheEntryValue() {
        List<CharSequence> values = Arrays.asList(app.getResources().getTextArray(android.R.array.phoneTypes));
        PreferenceSpinner spinner = spinner(0);
        // With nothing stored under "sp", the ps_defaultValue "Work" picks its position in
        // phoneTypes.
        assertEquals(values.indexOf("Work"), spinner.getSelectedItemPosition());
        spinner.setSelection(0);
        // The selection reaches the spinner's listener only after queued work runs.
        Ui.idle();
        // The stored string is the entry value at the chosen position, here the first phoneTypes
        // string.
        assertEquals(values.get(0), PreferenceStore.getInstance(app).getString("sp", null));
        // A new spinner on the same key restores position 0 from the store instead of using the
        // default.
        assertEquals(0, spinner(0).getSelectedItemPosition());
    }

    @Test
    public void spinnerSkipsSelectionsThatChangeNothingOrCannotBeStored() {
        int work = Arrays.asList(app.getResources().getTextArray(android.R.array.phoneTypes)).indexOf("Work");
        int entries = app.getResources().getTextArray(android.R.array.phoneTypes).length;
        // One padded "extra" row sits at position entries, past the last entry value.
        PreferenceSpinner spinner = spinner(entries + 1);
        assertNull("the default and setAdapter are not stored", PreferenceStore.getInstance(app).getString("sp", null));
        // Reselecting the default position changes nothing, and neither does setting the same
        // adapter again, so "sp" stays unwritten.
        spinner.setSelection(work);
        Ui.idle();
        spinner.setAdapter(spinner.getAdapter());
        Ui.idle();
        assertNull(PreferenceStore.getInstance(app).getString("sp", null));
        // Position entries is the "extra" row; with no entry value there, the store is left as it
        // was.
        spinner.setSelection(entries);
        Ui.idle();
        assertNull("beyond the entry values", PreferenceStore.getInstance(app).getString("sp", null));
    }

    @Test
    public void buttonTakesItsIconAndTextFromAttributes() {
        // The tint is expected as a color filter on the icon, and "20px" as 20 pixels with no
        // density scaling.
        Button b = new Button(host, attrs(R.attr.b_src, "@drawable/author", R.attr.b_text, "Go",
                R.attr.b_tint, "#ff0000ff", R.attr.b_textcolor, "#ff00ff00", R.attr.b_textsize, "20px"));
        assertEquals("Go", b.getTextView().getText().toString());
        assertNotNull(b.getImageView().getDrawable());
        assertNotNull(b.getImageView().getColorFilter());
        assertEquals(0xff00ff00, b.getTextView().getCurrentTextColor());
        assertEquals(20f, b.getTextView().getTextSize(), 0.01);
        // Without attributes there is no icon, and the text size defaults to 10 dp converted to
        // pixels.
        Button plain = new Button(host);
        assertNull(plain.getImageView().getDrawable());
        assertEquals(DensityUtils.dipToPx(host, 10), plain.getTextView().getTextSize(), 0.01);
    }

    private PopupWindow clickAuthor(String style) {
        // Each call builds a new button as the content view, clicks it and returns the latest
        // popup, so each call sees its own popup.
        AuthorButton b = show(new AuthorButton(host, attrs(R.attr.b_popup_style, style)));
        b.performClick();
        Ui.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void authorButtonOpensAuthorPopupDownUpOrAtBottom() {
        PopupWindow down = clickAuthor("down");
        assertTrue(down.isShowing());
        assertEquals(R.style.popwindow_anim_style_down, down.getAnimationStyle());
        TextView email = down.getContentView().findViewById(R.id.emaillink);
        // The email text holds exactly one link span, and LinkMovementMethod lets it be clicked.
        assertEquals(1, email.getUrls().length);
        assertTrue(email.getMovementMethod() instanceof LinkMovementMethod);
        // backBtn inside the popup content closes the popup.
        down.getContentView().findViewById(R.id.backBtn).performClick();
        assertFalse(down.isShowing());

        PopupWindow up = clickAuthor("up");
        assertEquals(R.style.popwindow_anim_style_up, up.getAnimationStyle());
        // "up" places the window by its top-start corner, while "bottom" pins it to the bottom
        // edge.
        assertEquals(Gravity.START | Gravity.TOP, gravity(up));
        assertEquals(Gravity.BOTTOM, gravity(clickAuthor("bottom")));
        // Without b_text, the author button is labelled "Author".
        assertEquals("Author", new AuthorButton(host).getTextView().getText().toString());
    }

    private static int gravity(PopupWindow popup) {
        // The content view's root is the popup's top view. Its layout params are the window's
        // WindowManager.LayoutParams, which carry the gravity the popup was shown with.
        return ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).gravity;
    }

    private static String text(CountDownView v) throws Exception {
        // mTextView is the view's private label, read by reflection.
        return ((TextView) field(v, "mTextView")).getText().toString();
    }

    /** Runs a countdown and gives each number it showed with the second it first showed in. */
    private static List<String> countdown(final CountDownView v, int begin, int end) throws Exception {
        final List<String> shown = new ArrayList<>();
        // Times are counted from start in whole seconds, so 1999 ms after start gives 1.
        final long start = SystemClock.uptimeMillis();
        ((TextView) field(v, "mTextView")).addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(android.text.Editable s) {
                // A text is recorded only when it differs from the last recorded number, so
                // setting "T-3" twice leaves one "T-3@0". The "@" in the prefix keeps "T-1" from
                // matching a last entry "T-10@0".
                if (shown.isEmpty() || !shown.get(shown.size() - 1).startsWith(s + "@")) {
                    shown.add(s + "@" + (SystemClock.uptimeMillis() - start) / 1000);
                }
            }
        });
        v.setCountdownListener(new CountDownView.OnCountdownListener() {
            @Override
            public void onCountdownFinished() {
                // The end is added after the numbers, on the same whole-second clock.
                shown.add("end@" + (SystemClock.uptimeMillis() - start) / 1000);
            }
        });
        v.startAnimation(begin, end);
        v.startAnimation(9, 9); // ignored while a run is active
        // Ten seconds of clock cover every step of a short countdown and its end.
        later(10000);
        return shown;
    }

    @Test
    public void countDownViewCountsOneNumberASecondAndTellsTheEnd() throws Exception {
        CountDownView v = show(new CountDownView(host, attrs(R.attr.ctv_text_prefix, "T-")));
        // Before any run, the prefix and the default begin number 10 are shown.
        assertEquals("T-10", text(v));
        // Counting down from 3 to 1 shows one number per second, and the end comes one second
        // after the last: 3 at 0 s, 2 at 1 s, 1 at 2 s, end at 3 s.
        assertEquals("[T-3@0, T-2@1, T-1@2, end@3]", countdown(v, 3, 1).toString());
        // The angle finishes at 0 after a downward count.
        assertEquals(0f, v.getAngle(), 0.01);
    }

    @Test
    public void countDownNumbersGoUpOrDownFromBegin() throws Exception {
        CountDownView v = show(new CountDownView(host, attrs(R.attr.ctv_number_begin, "1", R.attr.ctv_number_end, "2")));
        assertEquals("1", text(v));
        // Counting from 1 to 3 goes upward, one number per second, and the angle ends at 360.
        assertEquals("[1@0, 2@1, 3@2, end@3]", countdown(v, 1, 3).toString());
        assertEquals(360f, v.getAngle(), 0.01);
        // Equal begin and end show that number once and finish one second later; the same view
        // starts again after a finished run.
        assertEquals("[5@0, end@1]", countdown(v, 5, 5).toString());
    }

    /** Counts the figures and the arc that a BallProgress draws. */
    private static class Drawn extends Canvas {
        /**
         * Counts drawPath calls, which the figures use.
         */
        int paths;
        /**
         * -1 means no arc was drawn.
         */
        float sweep = -1;

        @Override
        public void drawPath(Path path, Paint paint) {
            paths++;
        }

        @Override
        public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
            this.sweep = sweep;
        }
    }

    private static Drawn draw(BallProgress p) {
        // Measured and laid out at exactly 200 by 200 so drawing has a size; a new Drawn per call
        // makes counts start at zero.
        p.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        p.layout(0, 0, 200, 200);
        Drawn canvas = new Drawn();
        p.draw(canvas);
        return canvas;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void ballProgressShowsFiguresOrArcTextAndAnimates() throws Exception {
        BallProgress p = new BallProgress(host, attrs(R.attr.bp_progress, "50", R.attr.bp_textenabled, "true",
                R.attr.bp_textprefix, "P", R.attr.bp_textsuffix, "%"));
        // At progress 50 the figures give 12 outlines plus 6 lit figures, one for each full share
        // of the 12 that 50 percent covers.
        assertEquals(12 + 6, draw(p).paths);
        assertEquals("P50%", ((TextView) field(p, "textView")).getText().toString());
        p.setFigureType(BallProgress.FigureType.TRIANGLE);
        // Triangles draw the same 18 paths.
        assertEquals(18, draw(p).paths);
        p.setFigureType(BallProgress.FigureType.CIRCLE);
        Drawn circle = draw(p);
        // A circle draws no figures, only an arc of 180 degrees, half of 360 for progress 50.
        assertEquals(0, circle.paths);
        assertEquals(180f, circle.sweep, 0.01);

        final List<String> heard = new ArrayList<>();
        p.setProgressAnimationListener(new ProgressAnimationListener() {
            @Override
            public void onProgressChanged(float progress) {
                heard.add("" + (int) progress);
            }

            @Override
            public void onAnimationEnd() {
                heard.add("end");
            }
        });
        p.setProgressWithAnimation(75, 500);
        // The listener is expected to hear the target 75 at once, before the clock moves.
        assertTrue(heard.contains("75"));
        // 600 ms passes the 500 ms duration, so the animation ends; more than three reports show
        // the steps in between.
        later(600);
        assertEquals("end", heard.get(heard.size() - 1));
        assertTrue(heard.size() > 3);
        assertEquals(75f, p.getProgress(), 0.01);
        assertEquals("P75%", ((TextView) field(p, "textView")).getText().toString());

        // sizes in dp on a 2x screen, applied to the text in pixels
        TextView text = (TextView) field(p, "textView");
        assertEquals(20f, p.getFigureWidth(), 0);
        assertEquals(32, p.getTextSize());
        assertEquals(32f, text.getTextSize(), 0);
        p.setTextSize(20);
        // setTextSize(20) gives 40 px at density 2.
        assertEquals(40f, text.getTextSize(), 0);
        p.setTextColor(Color.BLUE);
        assertEquals(Color.BLUE, text.getCurrentTextColor());
    }

    @Test
    public void ballProgressLightsOnlyWholeShares() {
        // Ten rect figures split 100 into shares of 10; each drawing makes 10 paths plus one per
        // lit figure.
        BallProgress p = new BallProgress(host, attrs(R.attr.bp_figure_type, "rect", R.attr.bp_figurecount, "10"));
        float[] progress = {0, 9.9f, 10, 99, 100, 150, -20};
        // Lit counts are whole shares clamped to 0..10: 9.9 lights none, 10 lights one, 99 lights
        // nine, 150 stays at ten and -20 at none.
        int[] lit = {0, 0, 1, 9, 10, 10, 0};
        for (int i = 0; i < progress.length; i++) {
            p.setProgress(progress[i]);
            assertEquals("progress " + progress[i], 10 + lit[i], draw(p).paths);
        }
    }

    private static boolean touch(View v, int action, float x, float y) {
        // Down time and event time both take the current clock, with meta state 0.
        long t = SystemClock.uptimeMillis();
        // Returns whether the view handled the event; the tests expect true only for presses
        // inside the circle.
        return v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static boolean press(View v, float x, float y) {
        return touch(v, MotionEvent.ACTION_DOWN, x, y);
    }

    @Test
    public void circularButtonTakesPressesInsideItsCircleOnly() {
        CircularClickImageButton b = new CircularClickImageButton(host);
        final List<View> pressed = new ArrayList<>();
        b.setOnCircleClickListener(new CircularClickImageButton.OnCircleClickListener() {
            @Override
            public void onCircleClick(View view) {
                pressed.add(view);
            }
        });
        // Laid out directly at 100 by 100 without being attached, so the circle is centred at (50,
        // 50) with radius 50.
        b.layout(0, 0, 100, 100);
        assertTrue(press(b, 50, 50));
        assertTrue(press(b, 100, 50)); // on the centre row, at the edge
        assertTrue(press(b, 50, 1));
        assertEquals(3, pressed.size());
        // (95, 95) lies about 63.6 from the centre and (2, 2) about 67.9, both outside, so the
        // count stays at 3.
        assertFalse(press(b, 95, 95));
        assertFalse(press(b, 2, 2));
        assertEquals(3, pressed.size());

        // a press that slides off, or that a parent cancels, ends unpressed
        press(b, 50, 50);
        // A move to (300, 300), outside the view, drops the pressed state.
        touch(b, MotionEvent.ACTION_MOVE, 300, 300);
        assertFalse(b.isPressed());
        press(b, 50, 50);
        // A cancel at an inside point clears it too.
        touch(b, MotionEvent.ACTION_CANCEL, 50, 50);
        assertFalse(b.isPressed());
    }

    @Test
    public void pagerTabReadsSetsAndHidesItsIndicator() {
        PagerTab tab = new PagerTab(host);
        // A new tab starts with a positive indicator height.
        assertTrue(tab.getIndicatorHeight() > 0);
        tab.setIndicatorHeight(7);
        assertEquals(7, tab.getIndicatorHeight());
        tab.hideIndicator();
        // hideIndicator sets the height to 0.
        assertEquals(0, tab.getIndicatorHeight());
    }

    @Test
    public void navigationViewExShowsItsMenu() {
        NavigationViewEx nav = show(new NavigationViewEx(host, attrs()));
        nav.inflateMenu(appbase.studio8.checklist.R.menu.navigation_main);
        // navigation_main holds 3 items.
        assertEquals(3, nav.getMenu().size());
    }

    /**
     * Counts initViews calls and exposes the behaviour state and whether the content is attached,
     * so a second show can be compared with the first.
     */
    public static class Sheet extends BaseBottomSheetFragment {
        int inits;

        @Override
        public int getLayoutId() {
            return R.layout.popup_author;
        }

        @Override
        public void initViews() {
            inits++;
        }

        int state() {
            // behavior and contentView come from BaseBottomSheetFragment.
            return behavior.getState();
        }

        boolean shows() {
            // Showing means the dialog is up and the inflated content has a parent.
            return getDialog().isShowing() && contentView.getParent() != null;
        }
    }

    @Test
    public void bottomSheetShowsTheLayoutExpandedAndAgain() {
        Sheet sheet = new Sheet();
        sheet.show(host.getSupportFragmentManager(), "sheet");
        Ui.idle();
        assertTrue(sheet.shows());
        // The sheet opens fully expanded rather than collapsed.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state());
        assertNotNull(sheet.getDialog().findViewById(R.id.backBtn));
        sheet.dismiss();
        Ui.idle();
        // A second show after dismiss reuses the first setup, so inits stays 1.
        sheet.show(host.getSupportFragmentManager(), "sheet");
        Ui.idle();
        assertTrue(sheet.shows());
        assertEquals(1, sheet.inits);
    }

    @Test
    public void bottomNavigationExSizesIconsAndFollowsThePager() {
        FrameLayout root = new FrameLayout(host);
        final ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        // Three pages, one per navigation item, each an empty View added to the pager.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }
        });
        BottomNavigationViewEx nav = new BottomNavigationViewEx(host, attrs());
        nav.inflateMenu(appbase.studio8.checklist.R.menu.navigation_main);
        root.addView(pager);
        root.addView(nav);
        show(root);
        // Sizes are given in dp; the first item's icon gets dipToPx of each as its layout width
        // and height.
        nav.setIconSize(20, 30);
        View icon = nav.findViewById(android.support.design.R.id.icon);
        assertEquals(DensityUtils.dipToPx(host, 20), icon.getLayoutParams().width);
        assertEquals(DensityUtils.dipToPx(host, 30), icon.getLayoutParams().height);

        nav.setupWithViewPager(pager);
        // Clicking the third item moves the pager to page 2, and moving the pager to page 1
        // selects the second item, so the link works both ways.
        nav.findViewById(nav.getMenu().getItem(2).getItemId()).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(nav.getMenu().getItem(1).getItemId(), nav.getSelectedItemId());
    }

    private void channel(String value) throws Exception {
        Bundle meta = new Bundle();
        if (value != null) meta.putString("APPCHANNEL", value);
        // Replaces the application's metadata. With a value, APPCHANNEL holds it; with null, the
        // bundle is empty and no channel is set.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
    }

    @Test
    public void marketChannelPicksChannelAndOpensStoreOrWebLink() throws Exception {
        channel("baidu");
        // The lower-case channel string maps onto the enum constant of the same name, with its
        // store package and app link.
        assertEquals("baidu", ChannelUtil.getChannel(app));
        assertEquals(MarketChannel.BAIDU, MarketChannel.getCurrent(app));
        assertEquals("com.baidu.appsearch", MarketChannel.getCurrentStorePackage(app));
        assertEquals("http://apk.91.com/Soft/Android/appbase.studio8.checklist.html", MarketChannel.BAIDU.getAppLink(app));

        // No activity answers intents for the store package yet, so openMarket falls back to a
        // VIEW intent with the web link for the given package.
        MarketChannel.openMarket(host, "appbase.studio8.torch");
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://apk.91.com/Soft/Android/appbase.studio8.torch.html", web.getDataString());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.baidu.appsearch";
        store.activityInfo.name = "Store";
        // Registering an activity for intents aimed at the store package makes isInstalled true.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent().setPackage("com.baidu.appsearch"), store);
        assertTrue(MarketChannel.isInstalled(app, "com.baidu.appsearch"));
        // Now openMarket starts a chooser whose wrapped intent opens the market details page for
        // the package, pinned to the store package.
        MarketChannel.openMarket(host, "appbase.studio8.torch");
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent market = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=appbase.studio8.torch", market.getDataString());
        assertEquals("com.baidu.appsearch", market.getPackage());
    }

    @Test
    public void marketChannelsAndLinks() throws Exception {
        channel(null);
        // With no channel in the metadata, getChannel gives an empty string and the default
        // channel is used.
        assertEquals("", ChannelUtil.getChannel(app));
        assertEquals(MarketChannel.GOOGLE, MarketChannel.getCurrent(app));
        channel("TENCENT");
        // Matching is case sensitive: the upper-case spelling falls back to the default.
        assertEquals(MarketChannel.GOOGLE, MarketChannel.getCurrent(app));
        channel("tencent");
        assertEquals(MarketChannel.TENCENT, MarketChannel.getCurrent(app));
        assertEquals("com.android.vending", MarketChannel.GOOGLE.getStorePackage());
        assertEquals("com.tencent.android.qqdownloader", MarketChannel.TENCENT.getStorePackage());
        assertEquals("http://android.myapp.com/myapp/detail.htm?apkName=appbase.studio8.iq200",
                MarketChannel.TENCENT.getLink("appbase.studio8.iq200"));
        assertEquals("https://market.android.com/details?id=appbase.studio8.coolshortcut",
                MarketChannel.GOOGLE.getLink("appbase.studio8.coolshortcut"));
        // A package the channel has no link for gives an empty string.
        assertEquals("", MarketChannel.GOOGLE.getLink("other.app"));
        assertEquals("CheckList", MarketChannel.GOOGLE.getAppName(app));
    }

    @Test
    public void shareUtilSharesTextAndTheApp() {
        // shareText wraps an ACTION_SEND text/plain intent in a chooser titled with the last
        // argument.
        ShareUtil.shareText(host, "hi", "Share");
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT));

        // shareApp builds its text from the app name and the app's store link.
        ShareUtil.shareApp(host, "Share");
        send = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try this app [CheckList] https://market.android.com/details?id=appbase.studio8.checklist",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void adMobUtilPutsAnAdViewInItsParent() {
        FrameLayout parent = show(new FrameLayout(host));
        AdMobUtil.showAd(AdMobUtil.AdConfig.Iq200, parent);
        // The empty parent ends with exactly one child, an AdView.
        assertEquals(1, parent.getChildCount());
        assertTrue(parent.getChildAt(0) instanceof AdView);
    }

    @Test
    public void utils() throws Exception {
        List<String> list = ArrayUtil.toList(new String[]{"a", "b"});
        // toList gives a list that accepts add, unlike the fixed-size view Arrays.asList returns.
        list.add("c");
        assertEquals(Arrays.asList("a", "b", "c"), list);
        assertEquals(list, JsonUtil.fromJson(JsonUtil.toJson(list), String[].class));
        // Only null and "" count as empty; a single space does not.
        assertTrue(StringUtil.isEmpty(null) && StringUtil.isEmpty("") && !StringUtil.isEmpty(" "));
        Field f = ReflectUtil.getField(PagerTab.class, "mIndicatorHeightField");
        // getField hands back the field already made accessible.
        assertTrue(f.isAccessible());
        assertNull("inherited fields are not found", ReflectUtil.getField(PagerTab.class, "mIndicatorHeight"));
        assertEquals(R.drawable.author, ResourceUtil.getDrawableId(app, "author"));
        assertEquals("CheckList", ResourceUtil.getString(app, "app_name"));
        // An unknown resource name gives id 0.
        assertEquals(0, ResourceUtil.getStringId(app, "none"));
        ToastUtil.showToast(app, "toast");
        assertEquals("toast", ShadowToast.getTextOfLatestToast());
        float density = app.getResources().getDisplayMetrics().density;
        // dipToPx rounds to the nearest pixel: 15 dp at density 1.5 gives (int) (22.5 + 0.5) = 23,
        // and at density 1 it gives 15.
        assertEquals((int) (density * 15 + 0.5f), DensityUtils.dipToPx(app, 15));
    }

    @Test
    public void appCompatResourcesGiveColorStateListsAndDrawables() {
        assertEquals(app.getResources().getColor(R.color.done), android.support.v7.c.a.b.a(host, R.color.done).getDefaultColor());
        assertNotNull(android.support.v7.c.a.b.b(host, R.drawable.author));
        assertNotNull(android.support.v7.c.a.b.b(host, R.drawable.state_background));
    }
}
