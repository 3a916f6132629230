/*
 * Base for bottom-sheet dialogs whose content view is inflated once and reused across dialog
 * recreations. onCreateDialog inflates getLayoutId and runs initViews only the first time, calls
 * setupContent every time, then attaches the view and configures the sheet behavior. onStart
 * expands the sheet through that behavior, so onCreateDialog must run first. onDestroyView
 * detaches the kept view so the next dialog can take it.
 */
package appbase.studio8.sharelib.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    protected Context context;
    protected Dialog dialog;
    protected BottomSheetBehavior behavior;
    protected View contentView;

    /**
     * Stored for inflating contentView in onCreateDialog.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The reused contentView must lose its parent here; otherwise setContentView on the next
        // dialog would fail because the view already has a parent.
        ViewGroup vg = (ViewGroup) contentView.getParent();
        vg.removeView(contentView);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        if(contentView == null) {
            // Inflated with a null parent so the dialog can adopt it and a later dialog can take
            // it over.
            contentView = View.inflate(context, getLayoutId(), null);

            initViews();
        }

        setupContent();

        dialog.setContentView(contentView);

        // The parent exists only after setContentView, so this must follow it;
        // BottomSheetBehavior.from throws if that view carries no bottom-sheet behavior.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setHideable(true);
        ((View) contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the height is read after layout; at this point the view is not yet
                // measured and getHeight would return 0.
                behavior.setPeekHeight(contentView.getHeight());
            }
        });


        return dialog;
    }

    public void setupContent() {}

    public abstract int getLayoutId();

    public abstract void initViews();
}
