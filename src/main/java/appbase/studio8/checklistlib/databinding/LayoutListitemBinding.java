/*
 * Binds one row of a check list to a ListData.ListItem: state label, editable title, and start and
 * done times. setItem and the item's change callbacks OR bits into mDirtyFlags; executeBindings
 * takes them, re-reads the item getters whose bits are set and writes only those views. Typing in
 * titleEdit goes back through titleAttrChanged into item.setTitle, so the row edits the item it
 * shows. The only observed object is the item in slot 0.
 */
package appbase.studio8.checklistlib.databinding;

import appbase.studio8.checklist.R;

public class LayoutListitemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only moreBtn appears here, in slot 5, because it has an id but no bound value; slots 1
        // to 4 hold the bound views.
        sViewsWithIds.put(R.id.moreBtn, 5);
    }
    // views
    private final android.widget.LinearLayout rootView;
    private final android.widget.TextView startTimeText;
    private final android.widget.TextView doneTimeText;
    public final android.widget.ImageButton moreBtn;
    public final android.widget.TextView stateText;
    public final android.widget.EditText titleEdit;
    // variables
    private appbase.studio8.checklistlib.data.ListData.ListItem item;
    // listeners
    private android.databinding.InverseBindingListener titleAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // text typed into titleEdit is written back to the item's title
            java.lang.String titleEditandroidTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(titleEdit);
            // localize variables for thread safety
            // item != null
            boolean itemTitleJavaLangObjectNull = false;
            // item
            appbase.studio8.checklistlib.data.ListData.ListItem item = LayoutListitemBinding.this.item;

            itemTitleJavaLangObjectNull = (item) != (null);
            // With no item set, the typed text is discarded.
            if (itemTitleJavaLangObjectNull) {
                item.setTitle(titleEditandroidTextString);
            }
        }
    };
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutListitemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed-object slot, 0, which setItem fills with the item.
        super(bindingComponent, root, 1);
        java.lang.Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.startTimeText = (android.widget.TextView) bindings[3];
        this.startTimeText.setTag(null);
        this.doneTimeText = (android.widget.TextView) bindings[4];
        this.doneTimeText.setTag(null);
        this.moreBtn = (android.widget.ImageButton) bindings[5];
        this.stateText = (android.widget.TextView) bindings[1];
        this.stateText.setTag(null);
        this.titleEdit = (android.widget.EditText) bindings[2];
        this.titleEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask that executeBindings tests, so a full invalidation rewrites
            // all views and attaches the text watcher.
            mDirtyFlags = 0x40L;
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

    public void setItem(appbase.studio8.checklistlib.data.ListData.ListItem item) {
        // Registering before the assignment moves change callbacks off any previous item; passing
        // null leaves slot 0 with nothing observed.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            // Bit 0x1 is in every value mask (0x43, 0x45, 0x49, 0x51, 0x61) but not in 0x40, so a
            // new item refreshes all bound views without attaching the watcher again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, java.lang.Object variable) {
        // Only id 11 is accepted; any other id returns false.
        switch(variableId) {
            case 11 :
                setItem((appbase.studio8.checklistlib.data.ListData.ListItem) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((appbase.studio8.checklistlib.data.ListData.ListItem) object, fieldId);
        }
        return false;
    }
    /**
     * Each fieldId sets the one bit that its view's mask tests: 18 sets 0x2, found only in 0x43,
     * which sets the color; 17 sets 0x4, for the state text in 0x45; 19 sets 0x8, for the title in
     * 0x49; 15 sets 0x10, for the start time in 0x51; 6 sets 0x20, for the done time in 0x61.
     * fieldId 0 sets 0x1 and refreshes them all.
     */
    private boolean onChangeItem(appbase.studio8.checklistlib.data.ListData.ListItem Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            case 17: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 18: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving mid-pass land in
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // each bit marks a changed property; a view is only refreshed when one of its bits is set
        appbase.studio8.checklistlib.data.ListData.ListItem item = this.item;
        int itemTextColor = 0;
        java.lang.String itemStartTimeStr = null;
        java.lang.String itemTitle = null;
        java.lang.String itemDoneTimeStr = null;
        java.lang.String itemStateName = null;

        // 0x7f covers every bit this class uses, so a pass with only unknown bits would skip all
        // the reads.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x43L) != 0 && item != null) {
                // With a null item the color stays 0, which as an Android color int is fully
                // transparent, and the strings stay null.
                itemTextColor = item.getTextColor();
            }
            if ((dirtyFlags & 0x51L) != 0 && item != null) {
                itemStartTimeStr = item.getStartTimeStr();
            }
            if ((dirtyFlags & 0x49L) != 0 && item != null) {
                itemTitle = item.getTitle();
            }
            if ((dirtyFlags & 0x61L) != 0 && item != null) {
                itemDoneTimeStr = item.getDoneTimeStr();
            }
            if ((dirtyFlags & 0x45L) != 0 && item != null) {
                itemStateName = item.getStateName();
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeText, itemStartTimeStr);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.doneTimeText, itemDoneTimeStr);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The single color drives two views: it tints stateText's background, but only on API
            // 21 or later, where setBackgroundTintList exists, and it always sets titleEdit's text
            // color.
            if (getBuildSdkInt() >= 21) {
                this.stateText.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(itemTextColor));
            }
            this.titleEdit.setTextColor(itemTextColor);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, itemStateName);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, itemTitle);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Only the after-change slot gets a listener; the before-change and on-change
            // callbacks are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleAttrChanged);
        }
    }

    public static LayoutListitemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise bind throws RuntimeException.
        if (!"layout/layout_listitem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutListitemBinding(bindingComponent, view);
    }
}
