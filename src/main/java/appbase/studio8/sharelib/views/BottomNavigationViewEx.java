/*
 * Adds two helpers to the support library's bottom navigation bar. One converts the icon size from
 * dp to pixels through DensityUtils and applies it to each item's icon. The other links the bar
 * and a ViewPager by position, so that menu item i and page i always go together. Both helpers
 * work on the bar's children and menu as they are when called. An item added afterwards keeps its
 * old icon size.
 */
package appbase.studio8.sharelib.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import appbase.studio8.sharelib.utils.DensityUtils;

/**
 * BottomNavigationView with icon sizes in dp and a link to a ViewPager: the menu item at
 * position i shows page i.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the width and height of every item's icon, in dp.
     */
    public void setIconSize(float width, float height) {
        int widthPx = DensityUtils.dipToPx(getContext(), width);
        int heightPx = DensityUtils.dipToPx(getContext(), height);
        // This relies on the menu view being the bar's first child.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            // Each item view holds its icon under the design library's icon id. Setting the
            // changed layout params back on the view makes it lay out again at the new size.
            View icon = menuView.getChildAt(i).findViewById(android.support.design.R.id.icon);
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            params.width = widthPx;
            params.height = heightPx;
            icon.setLayoutParams(params);
        }
    }

    /**
     * Selecting an item shows its page, and a page change selects its item.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        // The page position is used as a menu index, so the pager must not have more pages than
        // the menu has items.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedItemId(getMenu().getItem(position).getItemId());
            }
        });
        setOnNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Finds the tapped item's position by comparing it against each menu item by
                // identity, and shows the page at that position. Returning true lets the bar
                // display the item as selected.
                for (int i = 0; i < getMenu().size(); i++) {
                    if (getMenu().getItem(i) == item) {
                        viewPager.setCurrentItem(i);
                    }
                }
                return true;
            }
        });
    }
}
