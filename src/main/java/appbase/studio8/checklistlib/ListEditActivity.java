/*
 * Edits a single ListData that launch or launchWithKeyboard store in static fields just before
 * starting the activity. onCreate finishes at once if no list is set. Otherwise it binds the list,
 * registers this activity with ListItemAdapter so the adapter can ask it to scroll, and wires the
 * bottom navigation. The add action appends an item and saves both the list and its preview. The
 * delete action asks for confirmation in a popup before deleting, saving the preview and closing.
 * When requested, the soft keyboard is shown for the title field after a short delay.
 */
package appbase.studio8.checklistlib;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import appbase.studio8.checklistlib.data.ListData;
import appbase.studio8.checklistlib.data.ListItemAdapter;
import appbase.studio8.checklistlib.databinding.ActivityListEditBinding;
import appbase.studio8.sharelib.popupmenu.PopupMenu;

public class ListEditActivity extends AppCompatActivity implements ListItemAdapter.ItemUpdateListener {
    private ActivityListEditBinding binding;
    /**
     * The list is passed through static fields, not Intent extras. launch or launchWithKeyboard
     * must set them before onCreate. In a new process they start as null and false, and the
     * editor closes.
     */
    private static ListData currentList;
    private static boolean showKeyboard = false;
    private ListItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView means setupViews never runs with a null list.
        if (currentList == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_edit);
        setupViews();

    }

    private void setupViews() {
        binding.setListData(currentList);
        // Registration goes through a static method on ListItemAdapter; scrollTo below is the
        // callback it reaches.
        ListItemAdapter.addItemUpdateListeners(this);
        adapter = new ListItemAdapter(this, currentList);
        binding.itemList.setAdapter(adapter);

        binding.navigation.setIconSize(32, 32);
        binding.navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();

                if (R.id.additem == id) {
                    // add a new item
                    currentList.addItem(new ListData.ListItem(currentList));
                    // The list and its preview are both saved after every added item, so the
                    // preview is written along with the data.
                    currentList.save();
                    currentList.getPreview().save();

                    adapter.notifyDataSetChanged();

                    binding.itemList.smoothScrollToPosition(binding.itemList.getCount());

                } else if (R.id.deletelist == id) {
                    // delete the list
                    PopupMenu popupMenu = new PopupMenu(ListEditActivity.this, binding.navigation);
                    popupMenu.inflate2(R.menu.confirm_menu);
                    popupMenu.setGravity(Gravity.END);
                    // Only the delete_ok item deletes; any other item does nothing but is still
                    // reported as handled by returning true.
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.MenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.delete_ok) {
                                // The list is deleted first, then the preview is saved, then the
                                // editor closes.
                                currentList.delete(ListEditActivity.this);
                                currentList.getPreview().save();
                                finish();
                            }
                            return true;
                        }
                    });
                    popupMenu.show();
                }

                // Returning true marks the tapped navigation item as handled for both actions.
                return true;
            }
        });

        if (showKeyboard) {
            // The keyboard request runs 50 ms later, after setupViews and onCreate have returned,
            // rather than immediately.
            binding.titleEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(binding.titleEdit, 0);
                }
            }, 50);
        }
    }



    @Override
    public void scrollTo(int i) {
        binding.itemList.smoothScrollToPosition(i);
    }

    /**
     * Same as launchWithKeyboard with the keyboard turned off.
     */
    public static void launch(Context c, ListData li) {
        launchWithKeyboard(c, li, false);
    }

    /**
     * Overwrites both static fields on every call, so the most recent launch decides which list
     * the editor opens; the Intent itself carries no data.
     */
    public static void launchWithKeyboard(Context c, ListData li, boolean keyboard) {
        currentList = li;
        showKeyboard = keyboard;
        c.startActivity(new Intent(c,ListEditActivity.class));
    }
}
