/*
 * Starts the app the way a home screen does. It looks up the package's launch intent, builds that
 * activity, takes the intent the activity starts next and builds MainActivity from it. AppTest and
 * RulesTest use launch and page as their entry point. The test here checks that the pager and the
 * bottom bar each have three entries of the expected fragment types, and draws each page to a PNG.
 * Native graphics mode lets drawing the decor view into a bitmap produce real pixels.
 */
package appbase.studio8.checklistlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does and saves what each of the three pages shows to
 * target/page-N.png. README: mvn test -Dtest=LaunchTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    /** The manifest's MAIN/LAUNCHER activity, started as the launcher starts it, on to MainActivity. */
    public static MainActivity launch() throws Exception {
        // The reset comes before anything is built, so the launcher and the main screen start with
        // no lists held in memory.
        Reset.all();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(cls, intent).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The launcher must hand off and finish, which leaves MainActivity as the only screen.
        assertTrue(launcher.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Advances the main looper 100 ms, so work posted with short delays during start-up has
        // run before callers look at the pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    @Test
    public void launcherOpensMainWithThreePages() throws Exception {
        MainActivity main = launch();
        assertEquals(3, main.binding.viewPager.getAdapter().getCount());
        assertEquals(3, main.binding.navigation.getMenu().size());
        Class<?>[] pages = {CheckListFragment.class, SearchFragment.class, SettingsFragment.class};
        for (int i = 0; i < 3; i++) {
            // Passing false turns off the page animation, so the page is current at once.
            main.binding.viewPager.setCurrentItem(i, false);
            Ui.idle();
            Fragment page = page(main, i);
            assertEquals(pages[i], page.getClass());
            System.out.println("Showing " + main.getClass().getSimpleName() + ", page " + i + ": "
                    + page.getClass().getSimpleName() + " -> " + screenshot(main, "page-" + i));
        }
    }

    /** The page that the pager holds at position i. */
    public static Fragment page(MainActivity main, int i) {
        // The tag has the form FragmentPagerAdapter gives its pages: the pager's view id, then the
        // position.
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + main.binding.viewPager.getId() + ":" + i);
    }

    /**
     * Draws the decor view at its laid-out size into an ARGB bitmap and writes it as a PNG under
     * target/. The view must already be laid out, since createBitmap throws for a zero width or
     * height. The quality value 100 does not affect PNG, which is lossless.
     */
    static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
