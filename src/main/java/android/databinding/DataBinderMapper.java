/*
 * Resolves a bound layout, named by its resource id or by the tag on its root view, to the binding
 * class for that layout, and turns binding variable ids back into their names. The tag lookup
 * yields the layout id that getDataBinder then dispatches on, so the two are used in that order
 * when a view is bound by its tag. Any layout not listed here gives 0 from getLayoutId and null
 * from getDataBinder.
 */
package android.databinding;

import appbase.studio8.checklist.R;
import appbase.studio8.checklistlib.databinding.ActivityListEditBinding;
import appbase.studio8.checklistlib.databinding.ActivityMainBinding;
import appbase.studio8.checklistlib.databinding.FragmentCheckListBinding;
import appbase.studio8.checklistlib.databinding.FragmentSearchBinding;
import appbase.studio8.checklistlib.databinding.LayoutListitemBinding;
import appbase.studio8.checklistlib.databinding.LayoutListpreviewBinding;

/**
 * Generated in an app build: maps each bound layout and its root tag to its binding class, for
 * DataBindingUtil.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Compares layoutId with each of the six bound layouts in turn and hands the view to that
     * binding's static bind. Any other id falls through to null, which the caller has to handle.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        if (layoutId == R.layout.activity_list_edit) {
            return ActivityListEditBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_main) {
            return ActivityMainBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_check_list) {
            return FragmentCheckListBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_search) {
            return FragmentSearchBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.layout_listitem) {
            return LayoutListitemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.layout_listpreview) {
            return LayoutListpreviewBinding.bind(view, bindingComponent);
        }
        return null;
    }

    // No layout here has a merge root, so none binds from several views.
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root view's tag to its layout: for example "layout/activity_main_0" gives
     * R.layout.activity_main. A null or unknown tag gives 0, which is never a valid resource id.
     */
    int getLayoutId(String tag) {
        // This check has to come before the switch, because switching on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_list_edit_0": return R.layout.activity_list_edit;
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/fragment_check_list_0": return R.layout.fragment_check_list;
            case "layout/fragment_search_0": return R.layout.fragment_search;
            case "layout/layout_listitem_0": return R.layout.layout_listitem;
            case "layout/layout_listpreview_0": return R.layout.layout_listpreview;
        }
        return 0;
    }

    // The variable ids that the binding classes' setters pass to notifyPropertyChanged.
    String convertBrIdToString(int id) {
        // Id 0 maps to "_all", and 10, 11 and 12 map to the three variables. Any other id gives
        // null.
        switch (id) {
            case 0: return "_all";
            case 10: return "listData";
            case 11: return "item";
            case 12: return "preview";
        }
        return null;
    }
}
