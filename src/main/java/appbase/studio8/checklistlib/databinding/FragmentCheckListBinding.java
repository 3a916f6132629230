/*
 * Holds references to the check-list fragment's list view and add button under a FrameLayout root,
 * located by id. Nothing is bound or observed: setVariable and onFieldChange return false, and
 * executeBindings only clears the pending flags that invalidateAll set.
 */
package appbase.studio8.checklistlib.databinding;

import appbase.studio8.checklist.R;

public class FragmentCheckListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids give listView slot 1 and addBtn slot 2 of the mapped array; slot 0 is the
        // root, which explains the count of 3 below.
        sViewsWithIds.put(R.id.listView, 1);
        sViewsWithIds.put(R.id.addBtn, 2);
    }
    // views
    public final android.widget.ImageButton addBtn;
    public final android.widget.ListView listView;
    private final android.widget.FrameLayout rootView;
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCheckListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // No observed-object slots, since this layout binds no data.
        super(bindingComponent, root, 0);
        java.lang.Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.addBtn = (android.widget.ImageButton) bindings[2];
        this.listView = (android.widget.ListView) bindings[1];
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The single bit 0x2 just marks a pending pass, so that hasPendingBindings is true
            // until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, java.lang.Object variable) {
        // Returns false for any id, because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass only resets the flags under the lock; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentCheckListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the view's tag is not this layout's tag, so a binding is
        // never built over a different layout.
        if (!"layout/fragment_check_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCheckListBinding(bindingComponent, view);
    }
}
