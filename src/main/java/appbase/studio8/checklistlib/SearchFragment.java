/*
 * Searches the lists held by ListDataUtil from a MaterialSearchBar and shows the matching
 * previews. A submitted query clears the old results, then either fills the adapter with matches
 * or shows a no-result toast. Tapping a result opens ListEditActivity for that list.
 */
package appbase.studio8.checklistlib;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import appbase.studio8.checklistlib.data.ListData;
import appbase.studio8.checklistlib.data.ListDataUtil;
import appbase.studio8.checklistlib.data.ListPreview;
import appbase.studio8.checklistlib.data.SearchResultAdapter;
import appbase.studio8.checklistlib.databinding.FragmentSearchBinding;
import appbase.studio8.sharelib.utils.ToastUtil;

import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.List;

/**
 * use bindings to create a search menu
 * use MaterialSearchBar
 */
public class SearchFragment extends Fragment {

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    public SearchFragment() {
    }

    private FragmentSearchBinding binding;
    private ArrayAdapter<ListPreview> adapter;
    /**
     * The adapter's backing list; it is only changed through adapter.clear and adapter.addAll.
     */
    private ObservableArrayList<ListPreview> results = new ObservableArrayList<>();
    /**
     * Runs when the fragment is constructed, so ListDataUtil must already be initialized by then.
     */
    private ListDataUtil dataUtil = ListDataUtil.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        setupSearch();
        return binding.getRoot();
    }

    private void setupSearch() {
        adapter = new SearchResultAdapter(getActivity(), results);
        binding.listView.setAdapter(adapter);

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListPreview lp = adapter.getItem(position);
                if (lp != null) {
                    ListData listData = lp.getListData();
                    ListEditActivity.launch(getActivity(), listData);
                }
            }
        });

        // Of the three overrides, only the CharSequence one does any work; the boolean and int
        // ones only log their argument.
        binding.searchBar.setOnSearchActionListener(new MaterialSearchBar.a() {
            @Override
            public void a(boolean b) {
                Log.d("SearchFragment", "onSearchStateChanged: b=" + b);
            }

            @Override
            public void a(CharSequence text) {
                // Old results are cleared and the bar is disabled before the text is checked, so a
                // null or empty query leaves the list empty.
                adapter.clear();
                binding.searchBar.disableSearch();
                if (text != null && text.length() != 0) {
                    List<ListPreview> searchResults = dataUtil.search(text);
                    if (searchResults.size() > 0) {
                        // With matches, the bar is first told it lost focus, and then the results
                        // are added.
                        binding.searchBar.onFocusChange(binding.searchBar, false);
                        adapter.addAll(searchResults);
                    }
                    else {
                        ToastUtil.showToast(getActivity(), SearchFragment.this.getString(R.string.noresult));
                    }
                }
            }

            @Override
            public void a(int i) {
                Log.d("SearchFragment", "onButtonClicked: i=" + i);
            }
        });
    }
}
