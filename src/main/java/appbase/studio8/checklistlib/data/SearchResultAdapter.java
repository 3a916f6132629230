/*
 * Adapter for search results that reuses the list preview row layout but hides the more button, so
 * its rows offer no menu. The constructor registers it with ListData as an update listener. When a
 * preview is reported deleted, it is dropped from this adapter without any save. The static field
 * keeps the most recently constructed adapter for getInstance.
 */
package appbase.studio8.checklistlib.data;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import appbase.studio8.checklistlib.R;
import appbase.studio8.checklistlib.databinding.LayoutListpreviewBinding;
import appbase.studio8.sharelib.preferences.FileStorage;

public class SearchResultAdapter extends ArrayAdapter<ListPreview> implements ListData.UpdateListener {

    private static final String TAG = "SearchResultAdapter";
    private Context context;
    FileStorage fileMgr;
    LayoutInflater inflater = null;
    private static SearchResultAdapter Instance;

    public static SearchResultAdapter getInstance() {
        return Instance;
    }

    public SearchResultAdapter(Context context, ObservableList<ListPreview> list) {
        super(context, R.layout.layout_listpreview, list);
        this.context = context;
        fileMgr = FileStorage.getInstance(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Instance = this;
        ListData.addUpdateListener(this);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return createView(position, view, parent);
    }

    private View createView(int position, View view, ViewGroup parent) {
        ListPreview item = getItem(position);
        final LayoutListpreviewBinding binding;
        // The row's binding is cached in the view tag, so recycled rows skip inflation.
        if (view != null && view.getTag() != null) {
            binding = (LayoutListpreviewBinding) view.getTag();
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_listpreview, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        }
        binding.setPreview(item);
        // Hidden on every bind so no search result row exposes the reorder and copy menu.
        binding.moreBtn.setVisibility(View.GONE);
        return view;
    }

    /**
     * Removes from this adapter's list only. Unlike the preview adapter, it calls no save.
     */
    public void deleteList(ListPreview list) {
        super.remove(list);
    }

    @Override
    public void itemClicked(ListData.ListItem item) {
    }

    @Override
    public void listDeleted(ListPreview listPreview) {
        deleteList(listPreview);
    }
}
