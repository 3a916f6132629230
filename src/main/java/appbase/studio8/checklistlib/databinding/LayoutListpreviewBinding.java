package appbase.studio8.checklistlib.databinding;

import appbase.studio8.checklist.R;

public class LayoutListpreviewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // moreBtn is the only view with an id and no bound value, which places it in slot 9; slots
        // 1 to 8 hold the bound views.
        sViewsWithIds.put(R.id.moreBtn, 9);
    }
    // views
    private final android.widget.FrameLayout rootView;
    /**
     * Private views are written only by executeBindings; moreBtn and stateText are public, and
     * this class only writes stateText.
     */
    private final android.view.View colorView;
    private final android.widget.TextView titleText;
    private final android.widget.TextView startTimeText;
    private final android.widget.TextView doneTimeText;
    private final android.widget.TextView todoCountText;
    private final android.widget.TextView doingCountText;
    private final android.widget.TextView doneCountText;
    public final android.widget.ImageButton moreBtn;
    public final android.widget.TextView stateText;
    // variables
    private appbase.studio8.checklistlib.data.ListPreview preview;
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutListpreviewBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed-object slot, 0, filled by setPreview.
        super(bindingComponent, root, 1);
        // Ten view slots: slot 0 is the root, slots 1 to 8 the bound views and slot 9 moreBtn.
        java.lang.Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.colorView = (android.view.View) bindings[1];
        this.colorView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.startTimeText = (android.widget.TextView) bindings[4];
        this.startTimeText.setTag(null);
        this.doneTimeText = (android.widget.TextView) bindings[5];
        this.doneTimeText.setTag(null);
        this.todoCountText = (android.widget.TextView) bindings[6];
        this.todoCountText.setTag(null);
        this.doingCountText = (android.widget.TextView) bindings[7];
        this.doingCountText.setTag(null);
        this.doneCountText = (android.widget.TextView) bindings[8];
        this.doneCountText.setTag(null);
        this.moreBtn = (android.widget.ImageButton) bindings[9];
        this.stateText = (android.widget.TextView) bindings[2];
        this.stateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is part of every mask in executeBindings, so a full invalidation rewrites
            // every view.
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

    public void setPreview(appbase.studio8.checklistlib.data.ListPreview preview) {
        // Moves change callbacks to the new preview before storing it; passing null stops
        // observation and the next pass shows defaults.
        updateRegistration(0, preview);
        this.preview = preview;
        synchronized(this) {
            // Bit 0x1 is in all eight masks, so a new preview refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, java.lang.Object variable) {
        // Only id 12 is handled; any other id returns false.
        switch(variableId) {
            case 12 :
                setPreview((appbase.studio8.checklistlib.data.ListPreview) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePreview((appbase.studio8.checklistlib.data.ListPreview) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreview(appbase.studio8.checklistlib.data.ListPreview Preview, int fieldId) {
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
            case 20: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change during the pass schedules a
        // new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // each bit marks a changed property; a view is only refreshed when one of its bits is set
        appbase.studio8.checklistlib.data.ListPreview preview = this.preview;
        java.lang.String previewDoneCountJavaLangString = null;
        java.lang.String previewDoingCountJavaLangString = null;
        java.lang.String previewTitle = null;
        int previewTextColor = 0;
        java.lang.String previewDoneTimeStr = null;
        java.lang.String previewStateName = null;
        java.lang.String previewStartTimeStr = null;
        java.lang.String previewTodoCountJavaLangString = null;

        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                // Counts fall back to 0 with a null preview, giving the text "0", while the
                // strings stay null and the color stays 0.
                previewDoneCountJavaLangString = java.lang.String.valueOf(preview != null ? preview.getDoneCount() : 0);
            }
            // For example, fieldId 3 alone leaves 0x80 in dirtyFlags; 0x80 & 0x281 is non-zero,
            // but the other masks give zero, so only the doing count is re-read and only
            // doingCountText is rewritten.
            if ((dirtyFlags & 0x281L) != 0) {
                previewDoingCountJavaLangString = java.lang.String.valueOf(preview != null ? preview.getDoingCount() : 0);
            }
            if ((dirtyFlags & 0x209L) != 0 && preview != null) {
                previewTitle = preview.getTitle();
            }
            if ((dirtyFlags & 0x203L) != 0 && preview != null) {
                previewTextColor = preview.getTextColor();
            }
            if ((dirtyFlags & 0x221L) != 0 && preview != null) {
                previewDoneTimeStr = preview.getDoneTimeStr();
            }
            if ((dirtyFlags & 0x205L) != 0 && preview != null) {
                previewStateName = preview.getStateName();
            }
            if ((dirtyFlags & 0x211L) != 0 && preview != null) {
                previewStartTimeStr = preview.getStartTimeStr();
            }
            if ((dirtyFlags & 0x241L) != 0) {
                previewTodoCountJavaLangString = java.lang.String.valueOf(preview != null ? preview.getTodoCount() : 0);
            }
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // One color feeds three views: it becomes a solid drawable for the swatch and for
            // stateText's background, and it sets the title's text color. So fieldId 18 changes
            // all three at once.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.colorView, android.databinding.adapters.Converters.convertColorToDrawable(previewTextColor));
            this.titleText.setTextColor(previewTextColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.stateText, android.databinding.adapters.Converters.convertColorToDrawable(previewTextColor));
        }
        if ((dirtyFlags & 0x209L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, previewTitle);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeText, previewStartTimeStr);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.doneTimeText, previewDoneTimeStr);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.todoCountText, previewTodoCountJavaLangString);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.doingCountText, previewDoingCountJavaLangString);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.doneCountText, previewDoneCountJavaLangString);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, previewStateName);
        }
    }

    public static LayoutListpreviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_listpreview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutListpreviewBinding(bindingComponent, view);
    }
}
