/*
 * Builds a screen of the library's views inside a plain AppCompatActivity, using Robolectric
 * attribute sets as layout XML would. Then it drives each view and prints what it shows or stores,
 * all in one run method. The views sit in one vertical LinearLayout, so they are attached before
 * they are touched. idle advances the paused main looper after steps that post work. After the
 * views come the popup menu, the storage classes, the store and share intents, the ad helper and
 * small utilities, each printed on its own line.
 */
package appbase.studio8.sharelib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appbase.studio8.sharelib.popupmenu.PopupMenu;
import appbase.studio8.sharelib.preferences.FileStorage;
import appbase.studio8.sharelib.preferences.PreferenceStore;
import appbase.studio8.sharelib.utils.AdMobUtil;
import appbase.studio8.sharelib.utils.ArrayUtil;
import appbase.studio8.sharelib.utils.DensityUtils;
import appbase.studio8.sharelib.utils.JsonUtil;
import appbase.studio8.sharelib.utils.MarketChannel;
import appbase.studio8.sharelib.utils.ResourceUtil;
import appbase.studio8.sharelib.utils.ShareUtil;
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

/**
 * The library used as another app would use it: its controls made from XML attributes and shown
 * in an activity, driven, and its helpers called; each result is printed.
 * README: mvn test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    /**
     * Smallest bottom sheet: it inflates the author popup layout and sets nothing up in initViews.
     * It is public and static so the fragment manager can instantiate it.
     */
    public static class Sheet extends BaseBottomSheetFragment {
        @Override
        public int getLayoutId() {
            return R.layout.popup_author;
        }

        @Override
        public void initViews() {
        }
    }

    /**
     * Moves the paused main looper's clock ahead by ms and runs each task that falls due; with 0,
     * only tasks already due run.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void run() throws Exception {
        // setup takes the activity through create, start and resume, so it can host views, dialogs
        // and popups.
        final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);

        // Values are strings, as in layout XML: a drawable reference for the icon and "14sp" for
        // the text size.
        AttributeSet buttonAttrs = Robolectric.buildAttributeSet().addAttribute(R.attr.b_text, "Hello")
                .addAttribute(R.attr.b_src, "@drawable/author").addAttribute(R.attr.b_textsize, "14sp").build();
        Button button = new Button(activity, buttonAttrs);
        AuthorButton author = new AuthorButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.b_popup_style, "bottom").build());
        PerferenceSwitch sw = new PerferenceSwitch(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.psw_key, "sound").build());
        // ps_entryValues names the same platform phoneTypes array the adapter below shows, so list
        // positions line up with stored values. "Work" is the value chosen when nothing is stored.
        PreferenceSpinner spinner = new PreferenceSpinner(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ps_key, "phone").addAttribute(R.attr.ps_entryValues, "@android:array/phoneTypes")
                .addAttribute(R.attr.ps_defaultValue, "Work").build());
        spinner.setAdapter(ArrayAdapter.createFromResource(activity, android.R.array.phoneTypes, android.R.layout.simple_spinner_item));
        CountDownView countDown = new CountDownView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctv_number_begin, "3").addAttribute(R.attr.ctv_number_end, "1").build());
        BallProgress progress = new BallProgress(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bp_figure_type, "triangle").addAttribute(R.attr.bp_textenabled, "true")
                .addAttribute(R.attr.bp_textsuffix, "%").build());
        CircularClickImageButton circle = new CircularClickImageButton(activity);
        PagerTab tab = new PagerTab(activity);
        NavigationViewEx navigationView = new NavigationViewEx(activity);
        ViewPager pager = new ViewPager(activity);
        BottomNavigationViewEx bottomNav = new BottomNavigationViewEx(activity);
        FrameLayout adParent = new FrameLayout(activity);
        // Each view gets a fixed 200 by 200 box, so the circle button later has a known size.
        // idle(0) then runs the work the additions posted.
        for (View v : new View[]{button, author, sw, spinner, countDown, progress, circle, navigationView, pager, bottomNav, adParent}) {
            screen.addView(v, new LinearLayout.LayoutParams(200, 200));
        }
        idle(0);

        // Anchored on the text button; inflate2 loads the checklist app's confirm menu.
        PopupMenu menu = new PopupMenu(activity, button);
        menu.inflate2(appbase.studio8.checklist.R.menu.confirm_menu);
        menu.setOnMenuItemClickListener(new PopupMenu.MenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                System.out.println("PopupMenu: clicked " + item.getTitle());
                return true;
            }
        });
        menu.show();
        // Triggers the delete_ok item by its id through the menu object, without clicking the
        // popup's list as Ui.clickMenu does.
        menu.getMenu().performIdentifierAction(appbase.studio8.checklist.R.id.delete_ok, 0);

        FileStorage files = FileStorage.getInstance(activity);
        // LibraryTest shows writeFile creating missing folders and readFile ending each line with
        // a newline, hence the trim below.
        files.writeFile("notes/today.txt", "buy milk");
        System.out.println("FileStorage: " + files.readFile("notes/today.txt").trim());
        PreferenceStore store = PreferenceStore.getInstance(activity);
        store.putString("name", "Ann");
        System.out.println("PreferenceStore: name=" + store.getString("name", ""));
        // A click toggles the switch, which writes its new state under its key "sound", so the
        // printed checked flag and stored value are expected to agree.
        sw.performClick();
        System.out.println("PerferenceSwitch: checked=" + sw.isChecked() + ", stored sound=" + store.getBoolean("sound", false));
        // Picks position 1 of phoneTypes. idle(0) lets the spinner's selection handling run before
        // the store is read.
        spinner.setSelection(1);
        idle(0);
        System.out.println("PreferenceSpinner: shows " + spinner.getSelectedItem() + ", stored phone=" + store.getString("phone", ""));
        System.out.println("Button: text=" + button.getTextView().getText() + ", icon=" + (button.getImageView().getDrawable() != null));
        // The click opens the author popup; the popup checked is the latest one registered with
        // the application.
        author.performClick();
        System.out.println("AuthorButton: popup showing=" + shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());

        countDown.setCountdownListener(new CountDownView.OnCountdownListener() {
            @Override
            public void onCountdownFinished() {
                System.out.println("CountDownView: finished at " + SystemClock.uptimeMillis() + " ms");
            }
        });
        // Under Robolectric, uptimeMillis follows the looper's clock, so printed start and finish
        // times are comparable with idle's steps.
        System.out.println("CountDownView: starts at " + SystemClock.uptimeMillis() + " ms");
        countDown.startAnimation(3, 1);
        idle(0);

        progress.setProgressAnimationListener(new ProgressAnimationListener() {
            @Override
            public void onProgressChanged(float value) {
            }

            @Override
            public void onAnimationEnd() {
                System.out.println("BallProgress: progress " + progress.getProgress());
            }
        });
        // Asks for 60 over 500 ms; the listener prints the progress when the animation ends.
        progress.setProgressWithAnimation(60, 500);
        idle(0);

        circle.setOnCircleClickListener(new CircularClickImageButton.OnCircleClickListener() {
            @Override
            public void onCircleClick(View view) {
                System.out.println("CircularClickImageButton: pressed inside the circle");
            }
        });
        // Two presses on the 200 by 200 button. (100, 100) is its centre. (2, 2) is about 139 px
        // away, beyond the 100 px radius, so only the first is expected to print.
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));

        tab.setIndicatorHeight(6);
        System.out.println("PagerTab: indicator height " + tab.getIndicatorHeight());
        navigationView.inflateMenu(appbase.studio8.checklist.R.menu.navigation_main);
        System.out.println("NavigationViewEx: " + navigationView.getMenu().size() + " items");
        Sheet sheet = new Sheet();
        // show commits the fragment in a transaction; idle(0) lets it run so the dialog exists
        // before getDialog is read.
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        idle(0);
        System.out.println("BaseBottomSheetFragment: showing=" + sheet.getDialog().isShowing());
        bottomNav.inflateMenu(appbase.studio8.checklist.R.menu.navigation_main);
        bottomNav.setIconSize(24, 24);
        // Links menu selection and pager page; LibraryTest checks this in both directions.
        bottomNav.setupWithViewPager(pager);
        System.out.println("BottomNavigationViewEx: icons 24dp, pager linked");

        // The channel comes from the app's metadata; LibraryTest shows that an absent value gives
        // the default channel.
        MarketChannel channel = MarketChannel.getCurrent(activity);
        System.out.println("MarketChannel: " + channel + ", store " + channel.getStorePackage() + ", link " + channel.getAppLink(activity));
        MarketChannel.openMarket(activity, activity.getPackageName());
        // getNextStartedActivity returns and removes the intent openMarket started, and its data
        // string is the link it opened.
        System.out.println("MarketChannel.openMarket: " + shadowOf(activity).getNextStartedActivity().getDataString());
        ShareUtil.shareApp(activity, "Share");
        // shareApp starts a chooser; the send intent carrying the text sits in its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("ShareUtil: " + share.getStringExtra(Intent.EXTRA_TEXT));
        AdMobUtil.showAd(AdMobUtil.AdConfig.CheckList, adParent);
        System.out.println("AdMobUtil: " + ((TextView) adParent.getChildAt(0)).getText());
        // ArrayUtil turns the array into a list that JsonUtil writes as JSON. dipToPx scales 10 dp
        // by the screen density, giving 10 px at Robolectric's default density of 1.
        System.out.println("Utils: " + JsonUtil.toJson(ArrayUtil.toList(new String[]{"a", "b"}))
                + ", app_name=" + ResourceUtil.getString(activity, "app_name") + ", 10dp=" + DensityUtils.dipToPx(activity, 10) + "px");
        System.out.println("AppCompat resources: " + android.support.v7.c.a.b.a(activity, R.color.doing)
                + ", " + android.support.v7.c.a.b.b(activity, R.drawable.author));
    }
}
