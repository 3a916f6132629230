package appbase.studio8.checklistlib.databinding;

import appbase.studio8.checklist.R;
import appbase.studio8.checklistlib.data.ListData;

public class ActivityListEditBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the two views that carry an id but no bound value, so mapBindings puts them in slots 7
     * and 8; slots 1 to 6 hold the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemList, 7);
        sViewsWithIds.put(R.id.navigation, 8);
    }
    // views
    public final android.widget.ListView itemList;
    /**
     * The private views are written only by executeBindings; itemList and navigation are public
     * and this class never touches them after the constructor.
     */
    private final android.widget.FrameLayout rootView;
    private final android.widget.TextView startTimeText;
    private final android.widget.TextView doneTimeText;
    private final android.widget.TextView todoCountText;
    private final android.widget.TextView doingCountText;
    private final android.widget.TextView doneCountText;
    public final appbase.studio8.sharelib.views.BottomNavigationViewEx navigation;
    public final android.widget.EditText titleEdit;
    // variables
    private ListData listData;
    // listeners
    private android.databinding.InverseBindingListener titleAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // text typed into titleEdit is written back to the preview's title
            java.lang.String titleEditandroidTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(titleEdit);
            // localize variables for thread safety
            // listClick != null
            boolean listClickTitleJavaLangObjectNull = false;
            // listClick
            appbase.studio8.checklistlib.data.ListData listClick = listData;
            // listClick.preview
            appbase.studio8.checklistlib.data.ListPreview listClickTitle = null;

            // If there is no ListData, or its preview is null, the typed text is dropped and
            // nothing else happens.
            listClickTitleJavaLangObjectNull = (listClick) != (null);
            if (listClickTitleJavaLangObjectNull) {
                listClickTitle = listClick.getPreview();
                if (listClickTitle != null) {
                    listClickTitle.setTitle(titleEditandroidTextString);
                }
            }
        }
    };
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityListEditBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 2 is the number of observed-object slots that updateRegistration uses: 0 for the
        // preview and 1 for the ListData.
        super(bindingComponent, root, 2);
        // Nine view slots, 0 to 8. The setTag(null) calls after each bound view clear the tag that
        // located it, and leave the root's layout tag to setRootTag.
        java.lang.Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.itemList = (android.widget.ListView) bindings[7];
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.startTimeText = (android.widget.TextView) bindings[2];
        this.startTimeText.setTag(null);
        this.doneTimeText = (android.widget.TextView) bindings[3];
        this.doneTimeText.setTag(null);
        this.todoCountText = (android.widget.TextView) bindings[4];
        this.todoCountText.setTag(null);
        this.doingCountText = (android.widget.TextView) bindings[5];
        this.doingCountText.setTag(null);
        this.doneCountText = (android.widget.TextView) bindings[6];
        this.doneCountText.setTag(null);
        this.navigation = (appbase.studio8.sharelib.views.BottomNavigationViewEx) bindings[8];
        this.titleEdit = (android.widget.EditText) bindings[1];
        this.titleEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is part of every mask that executeBindings tests, so this single bit refreshes
            // every view and installs the text watcher.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    //setters

    public void setListData(appbase.studio8.checklistlib.data.ListData listData) {
        // Registers the new object before the field is assigned, so change callbacks move away
        // from any previous ListData; a null argument leaves slot 1 with nothing observed.
        updateRegistration(1, listData);
        this.listData = listData;
        synchronized(this) {
            // Bit 0x2 is in every preview mask but not in the watcher mask 0x200, so a new
            // ListData refreshes all six bound views without attaching the watcher again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Only id 10 is handled; any other id returns false, so the caller can tell that this binding
     * has no such variable.
     */
    public boolean setVariable(int variableId, java.lang.Object variable) {
        switch(variableId) {
            case 10 :
                setListData((appbase.studio8.checklistlib.data.ListData) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeListDataPreview((appbase.studio8.checklistlib.data.ListPreview) object, fieldId);
            case 1:
                return onChangeListData((appbase.studio8.checklistlib.data.ListData) object, fieldId);
        }
        return false;
    }
    /**
     * Each fieldId sets the one bit that its view's mask tests. For example, fieldId 3 sets 0x80,
     * which only the mask 0x283 contains, so just doingCountText is rewritten. fieldId 0 sets 0x1,
     * which is in every preview mask. Unknown ids return false and schedule nothing.
     */
    private boolean onChangeListDataPreview(appbase.studio8.checklistlib.data.ListPreview ListDataPreview, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 6: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 18: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeListData(appbase.studio8.checklistlib.data.ListData ListData, int fieldId) {
        switch (fieldId) {
            // fieldId 0 sets 0x2 and fieldId 13 sets 0x1. Both bits are in all seven preview
            // masks, so either one re-reads the preview and refreshes every bound view.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // being written sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // each bit marks a changed property; a view is only refreshed when one of its bits is set
        java.lang.String listDataPreviewStartTimeStr = null;
        java.lang.String listDataPreviewTitle = null;
        appbase.studio8.checklistlib.data.ListPreview listDataPreview = null;
        appbase.studio8.checklistlib.data.ListData listData = this.listData;
        java.lang.String listDataPreviewDoneCountString = null;
        java.lang.String listDataPreviewDoneTimeStr = null;
        java.lang.String listDataPreviewDoingCountString = null;
        java.lang.String listDataPreviewTodoCountString = null;
        int listDataPreviewTextColor = 0;

        if ((dirtyFlags & 0x3ffL) != 0) {
            if (listData != null) {
                listDataPreview = listData.getPreview();
            }
            // Re-registering slot 0 on each pass moves the listener to whatever preview the
            // ListData holds now; with a null ListData the slot is given null and the views are
            // fed defaults.
            updateRegistration(0, listDataPreview);

            if ((dirtyFlags & 0x213L) != 0 && listDataPreview != null) {
                listDataPreviewStartTimeStr = listDataPreview.getStartTimeStr();
            }
            if ((dirtyFlags & 0x207L) != 0 && listDataPreview != null) {
                listDataPreviewTitle = listDataPreview.getTitle();
            }
            if ((dirtyFlags & 0x303L) != 0) {
                // The counts fall back to 0 when there is no preview, so the view shows "0",
                // whereas the time strings and the title stay null.
                listDataPreviewDoneCountString = java.lang.String.valueOf(listDataPreview != null ? listDataPreview.getDoneCount() : 0);
            }
            if ((dirtyFlags & 0x243L) != 0) {
                listDataPreviewTodoCountString = java.lang.String.valueOf(listDataPreview != null ? listDataPreview.getTodoCount() : 0);
            }
            // With no preview the color stays 0, which as an Android color int is fully
            // transparent.
            if ((dirtyFlags & 0x20bL) != 0 && listDataPreview != null) {
                listDataPreviewTextColor = listDataPreview.getTextColor();
            }
            if ((dirtyFlags & 0x223L) != 0 && listDataPreview != null) {
                listDataPreviewDoneTimeStr = listDataPreview.getDoneTimeStr();
            }
            if ((dirtyFlags & 0x283L) != 0) {
                listDataPreviewDoingCountString = java.lang.String.valueOf(listDataPreview != null ? listDataPreview.getDoingCount() : 0);
            }
        }
        // Each write uses the same mask as the read above it, so a view is only touched when its
        // value was actually recomputed in this pass.
        if ((dirtyFlags & 0x213L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeText, listDataPreviewStartTimeStr);
        }
        if ((dirtyFlags & 0x223L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.doneTimeText, listDataPreviewDoneTimeStr);
        }
        if ((dirtyFlags & 0x243L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.todoCountText, listDataPreviewTodoCountString);
        }
        if ((dirtyFlags & 0x283L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.doingCountText, listDataPreviewDoingCountString);
        }
        if ((dirtyFlags & 0x303L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.doneCountText, listDataPreviewDoneCountString);
        }
        if ((dirtyFlags & 0x207L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, listDataPreviewTitle);
        }
        if ((dirtyFlags & 0x20bL) != 0) {
            this.titleEdit.setTextColor(listDataPreviewTextColor);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Only the after-change slot is filled, with titleAttrChanged; the before-change and
            // on-change callbacks are passed as null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleAttrChanged);
        }
    }

    public static ActivityListEditBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other view, including one with no tag,
        // makes bind throw RuntimeException instead of building a binding.
        if (!"layout/activity_list_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListEditBinding(bindingComponent, view);
    }
}
