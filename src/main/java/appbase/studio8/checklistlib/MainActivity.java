/*
 * Hosts a three-page ViewPager (check lists, search and settings) tied to a bottom navigation
 * view. onCreate binds the layout and initializes ListDataUtil with the application context. It
 * then posts initViews 100 ms later, which creates the pager adapter and connects the pager to the
 * navigation. The back key sends the task to the background instead of finishing the activity.
 */
package appbase.studio8.checklistlib;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import appbase.studio8.checklistlib.data.ListDataUtil;
import appbase.studio8.checklistlib.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;
    /**
     * Created on the thread running the constructor, so the posted initViews runs there as well.
     */
    Handler handler = new Handler();
    /**
     * The delay before initViews, in milliseconds.
     */
    private final int startDelay = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // This must run before any page fragment exists, because SearchFragment calls
        // ListDataUtil.getInstance in a field initializer and CheckListFragment calls it while
        // building its views.
        ListDataUtil.init(getApplicationContext());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        }, startDelay);
    }

    private void initViews() {
        binding.setActivity(this);

        // pagerAdapter has to exist before setupViewPager, which passes it to the pager.
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        binding.navigation.setIconSize(32, 32);
        setupViewPager();
    }


    private SectionsPagerAdapter pagerAdapter;

    private void setupViewPager() {
        binding.navigation.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    // create fragment based on page position
    private Fragment createFragment(int itemId) {
        Fragment fg = null;
        // Positions 0 to 2 map to the three pages, and getCount keeps the pager within that range;
        // any other value returns null.
        switch (itemId) {
            case 0:
                fg = CheckListFragment.newInstance();
                break;
            case 1:
                fg = SearchFragment.newInstance();
                break;
            case 2:
                fg = SettingsFragment.newInstance();
                break;
        }
        return fg;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Moves the whole task behind others, so the activity and its pages stay alive rather
            // than being destroyed by a normal back press.
            moveTaskToBack(true);
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment stored for the position
            // yet.
            return createFragment(position);
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }
    }
}
