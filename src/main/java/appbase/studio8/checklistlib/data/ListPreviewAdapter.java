/*
 * Adapter that shows list previews in a ListView. Each row is inflated through data binding and
 * has a "more" button that opens a popup menu to reorder or copy that list. Changes made through
 * the adapter (add, delete, moves, copy) edit the backing ObservableList via ArrayAdapter, then
 * call saveList, which hands persistence to ListDataUtil. The constructor registers the adapter as
 * a ListData update listener and stores it in a static field, so other code can reach the most
 * recently built adapter through getInstance.
 */
package appbase.studio8.checklistlib.data;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import appbase.studio8.checklistlib.R;
import appbase.studio8.checklistlib.databinding.LayoutListpreviewBinding;
import appbase.studio8.sharelib.popupmenu.PopupMenu;
import appbase.studio8.sharelib.preferences.FileStorage;

public class ListPreviewAdapter extends ArrayAdapter<ListPreview> implements ListData.UpdateListener {

    private static final String TAG = "ListPreviewAdapter";
    private Context context;
    FileStorage fileMgr;
    LayoutInflater inflater = null;
    ListDataUtil listDataUtil;
    private ListView listView;

    /**
     * Last adapter constructed. Each new construction replaces it, and it is null until the first
     * one.
     */
    private static ListPreviewAdapter Instance;

    public static ListPreviewAdapter getInstance() {
        return Instance;
    }

    public ListPreviewAdapter(Context context, ObservableList<ListPreview> list, @NonNull ListView listView) {
        super(context, R.layout.layout_listpreview, list);
        this.context = context;
        this.listView = listView;
        fileMgr = FileStorage.getInstance(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listDataUtil = ListDataUtil.getInstance();
        // Because of this registration, deletions reported through ListData reach listDeleted,
        // which removes the preview and saves.
        ListData.addUpdateListener(this);
        Instance = this;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return createView(position, view, parent);
    }

    private View createView(int position, View view, ViewGroup parent) {
        ListPreview item = getItem(position);
        final LayoutListpreviewBinding binding;
        // A recycled row keeps its binding in the view tag, so only a fresh row pays for
        // inflation. The null-tag check sends untagged views down the inflate path.
        if (view != null && view.getTag() != null) {
            binding = (LayoutListpreviewBinding) view.getTag();
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_listpreview, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        }
        binding.setPreview(item);
        binding.moreBtn.setTag(item);
        // The listener is reset on every bind, not once at inflation, because a recycled row shows
        // a different item and the menu must act on the current one.
        binding.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createMenu(item, view).show();
            }
        });

        return view;
    }

    public void addList(ListPreview list) {
        Log.d(TAG, "addList: preview=" + list.getTitle());
        super.add(list);
        saveList();
    }

    public void saveList() {
        listDataUtil.saveList();
    }

    public void deleteList(ListPreview list) {
        super.remove(list);
        saveList();
    }

    @Override
    public void itemClicked(ListData.ListItem item) {
    }

    @Override
    public void listDeleted(ListPreview listPreview) {
        deleteList(listPreview);
    }

    /**
     * Only redraws the rows; nothing is saved here.
     */
    public void dataUpdated() {
        notifyDataSetChanged();
    }

    public ListPreview getPreview(int position) {
        return getItem(position);
    }

    private PopupMenu createMenu(final ListPreview item, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.inflate2(R.menu.listpreview_menu);

        // The position is read once when the menu is built and used by every action below, so each
        // move assumes the order has not changed while the menu is open.
        final int index = listDataUtil.getListPreviews().indexOf(item);
        int size = listDataUtil.getListPreviews().size();
        // Entries that would not move the item are disabled. With size 5: index 0 disables moveup
        // and movetoTop; index 1 disables only movetoTop, which would equal moveup; index 3
        // disables movetoBottom since 5 - 3 = 2; index 4 disables movedown and movetoBottom.
        if (index == 0) {
            menu.getMenu().findItem(R.id.moveup).setEnabled(false);
        }
        if (size - 1 == index) {
            menu.getMenu().findItem(R.id.movedown).setEnabled(false);
        }
        if (index <= 1) {
            menu.getMenu().findItem(R.id.movetoTop).setEnabled(false);
        }
        if (size - index <= 2) {
            menu.getMenu().findItem(R.id.movetoBottom).setEnabled(false);
        }

        menu.setOnMenuItemClickListener(new PopupMenu.MenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.movedown) {
                    // Removing before inserting keeps the item from appearing twice. Once it is
                    // removed, index + 1 is the slot just past its old lower neighbour.
                    ListPreviewAdapter.super.remove(item);
                    ListPreviewAdapter.super.insert(item, index + 1);
                    listView.smoothScrollToPosition(index + 1);
                    saveList();
                } else if (menuItem.getItemId() == R.id.moveup) {
                    ListPreviewAdapter.super.remove(item);
                    ListPreviewAdapter.super.insert(item, index - 1);
                    listView.smoothScrollToPosition(index - 1);
                    saveList();
                } else if (menuItem.getItemId() == R.id.movetoTop) {
                    ListPreviewAdapter.super.remove(item);
                    ListPreviewAdapter.super.insert(item, 0);
                    listView.smoothScrollToPosition(0);
                    saveList();
                } else if (menuItem.getItemId() == R.id.movetoBottom) {
                    ListPreviewAdapter.super.remove(item);
                    ListPreviewAdapter.super.add(item);
                    listView.smoothScrollToPosition(listView.getCount() - 1);
                    saveList();
                } else if (menuItem.getItemId() == R.id.copy) {
                    // The copy takes the original's title plus the duplicate string. Its list data
                    // is saved before it is added, so the stored list exists when saveList runs.
                    ListPreview copy = new ListPreview(getContext(), item.getTitle() + " " + context.getResources().getString(R.string.duplicate), item);
                    copy.getListData().save();
                    add(copy);
                    listView.smoothScrollToPosition(listView.getCount() - 1);
                    saveList();
                }

                return true;
            }
        });
        return menu;
    }
}
