/*
 * Shows the checklist previews held by the ListDataUtil singleton and opens the editor for them.
 * Tapping a row launches ListEditActivity with that preview's ListData. The add button creates an
 * empty preview, adds it to the adapter, scrolls the list to its end and opens the editor with the
 * keyboard shown. All wiring happens in onCreateView, through the data binding.
 */
package appbase.studio8.checklistlib;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import appbase.studio8.checklistlib.data.ListData;
import appbase.studio8.checklistlib.data.ListDataUtil;
import appbase.studio8.checklistlib.data.ListPreview;
import appbase.studio8.checklistlib.data.ListPreviewAdapter;
import appbase.studio8.checklistlib.databinding.FragmentCheckListBinding;

public class CheckListFragment extends Fragment {

    public static CheckListFragment newInstance() {
        CheckListFragment fragment = new CheckListFragment();
        return fragment;
    }

    public CheckListFragment() {
    }

    FragmentCheckListBinding binding;
    ListPreviewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_list, container, false);
        // binding has to be assigned first, because setupListView reads binding.listView and
        // binding.addBtn.
        setupListView();
        return binding.getRoot();
    }

    private void setupListView() {
        // The adapter gets the list view itself as well as the previews from the singleton.
        adapter = new ListPreviewAdapter(getActivity(), ListDataUtil.getInstance().getListPreviews(), binding.listView);
        binding.listView.setAdapter(adapter);

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If getPreview returns null for a position, the click is ignored.
                ListPreview listPreview = adapter.getPreview(position);

                if (listPreview != null) {
                    ListData listData = listPreview.getListData();
                    ListEditActivity.launch(getActivity(), listData);
                }
            }
        });

        binding.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new preview starts with an empty string as its text.
                ListPreview li = new ListPreview(getActivity(), "");
                adapter.addList(li);
                // Scrolls to count minus one, the last position once the new preview is in the
                // adapter.
                binding.listView.smoothScrollToPosition(binding.listView.getCount() - 1);

                // Passing true makes the editor show the soft keyboard for the title.
                ListEditActivity.launchWithKeyboard(getActivity(), li.getListData(), true);
            }
        });

    }

}
