/*
 * Holds typed references to the main screen's wallpaper image, view pager and bottom navigation,
 * found by id under a FrameLayout root. No view value is bound, so no object is observed,
 * setVariable accepts nothing and executeBindings only clears the pending flags. setActivity
 * stores the activity but does not schedule a rebind.
 */
package appbase.studio8.checklistlib.databinding;

import appbase.studio8.checklist.R;

public class ActivityMainBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids put the three views in slots 1 to 3 of the array that mapBindings returns;
        // slot 0 is the root.
        sViewsWithIds.put(R.id.wallpaper, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.navigation, 3);
    }
    // views
    private final android.widget.FrameLayout rootView;
    public final appbase.studio8.sharelib.views.BottomNavigationViewEx navigation;
    public final android.support.v4.view.ViewPager viewPager;
    public final android.widget.ImageView wallpaper;
    // variables
    private appbase.studio8.checklistlib.MainActivity activity;
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observed-object slots, because nothing in this layout listens for data changes.
        super(bindingComponent, root, 0);
        java.lang.Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.navigation = (appbase.studio8.sharelib.views.BottomNavigationViewEx) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[2];
        this.wallpaper = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit used here, so that hasPendingBindings reports true until the
            // first pass clears it.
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

    //setters

    public void setActivity(appbase.studio8.checklistlib.MainActivity Activity) {
        // Stored only; nothing in this class reads the field, and the call does not touch the
        // dirty flags.
        this.activity = Activity;
    }

    public boolean setVariable(int variableId, java.lang.Object variable) {
        // Returns false for every id, so a caller setting a variable by id learns that this
        // binding has none.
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
            // Clearing the flags is the whole pass, so hasPendingBindings turns false and no view
            // changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must be tagged with this layout's tag, otherwise bind throws RuntimeException.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
