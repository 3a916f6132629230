/*
 * Thin wrapper around the support library MenuBuilder and MenuPopupHelper that anchors a menu to a
 * view. Callers fill the menu with inflate2 or getMenu, set a MenuItemClickListener and then call
 * show. The builder's callback forwards each item selection to that listener, and the helper's
 * dismiss callback forwards to the DismissListener field. Both listeners are read when the event
 * fires, so setting one after construction but before the user acts is enough.
 */
package appbase.studio8.sharelib.popupmenu;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

/*
    Simplified PopupMenu class to add a menu to a View.
 */

public class PopupMenu {
    private final Context context;
    private final MenuBuilder menuBuilder;
    private final View anchorView;
    public final MenuPopupHelper menuPopupHelper;
    MenuItemClickListener menuItemListener;
    DismissListener dismissListener;

    public PopupMenu(@NonNull Context context, @NonNull View anchor) {
        // Defaults to START gravity.
        this(context, anchor, Gravity.START);

    }

    public PopupMenu(@NonNull Context context, @NonNull View anchor, int gravity) {
        // Uses the appcompat popupMenuStyle attribute with no explicit style resource.
        this(context, anchor, gravity, android.support.v7.appcompat.R.attr.popupMenuStyle, 0);
    }

    public PopupMenu(@NonNull Context context, @NonNull View anchor, int gravity, @AttrRes int popupStyleAttr, @StyleRes int popupStyleRes) {
        this.context = context;
        this.anchorView = anchor;

        menuBuilder = new MenuBuilder(context);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
                // With no listener set, the selection reports false, meaning the click was not
                // handled.
                return menuItemListener != null ? menuItemListener.onMenuItemClick(item) : false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder builder) {

            }
        });
        menuPopupHelper = new MenuPopupHelper(context, menuBuilder, anchor, false,
                popupStyleAttr, popupStyleRes);
        menuPopupHelper.setGravity(gravity);
        // Forces item icons to show in the popup.
        menuPopupHelper.setForceShowIcon(true);
        menuPopupHelper.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) dismissListener.onDismiss2(PopupMenu.this);
            }
        });
    }

    public void setGravity(int gravity) {
        menuPopupHelper.setGravity(gravity);
    }


    @NonNull
    public Menu getMenu() {
        return menuBuilder;
    }

    @NonNull
    public MenuInflater getMenuInflater() {
        // A new inflater is made on each call. Each inflate2 inflates into the same builder, so
        // repeated calls add items rather than replacing them.
        return new SupportMenuInflater(context);
    }

    public void inflate2(@MenuRes int menuRes) {
        getMenuInflater().inflate(menuRes, menuBuilder);
    }

    public void show() {
        // Opens the popup at the anchor using the gravity set so far.
        menuPopupHelper.show();
    }

    public void setOnMenuItemClickListener(@Nullable MenuItemClickListener listener) {
        this.menuItemListener = listener;
    }

    public interface MenuItemClickListener {
        public boolean onMenuItemClick(MenuItem item);
    }

    public interface DismissListener {
        public void onDismiss2(PopupMenu menu);
    }
}
