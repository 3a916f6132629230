/*
 * Full-width popup that shows the author panel from popup_author, with a clickable email link and
 * a back button that closes it. Each static show method builds a fresh popup from the anchor
 * view's context. They differ only in placement and animation: a drop-down below the anchor, or a
 * window-level placement at the top-left or bottom, which first switches to the upward animation.
 */
package appbase.studio8.sharelib.author;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import appbase.studio8.sharelib.R;

public class AuthorPopup extends PopupWindow {
    private View contentView;
    private Context context;

    TextView emailView;

    public AuthorPopup(Context context){
        super(context);
        this.context = context;
        initView();
    }


    protected void initView(){
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_author, null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Focusable, so the popup takes input focus while shown.
        setFocusable(true);

        setAnimationStyle(R.style.popwindow_anim_style_down);

        emailView = contentView.findViewById(R.id.emaillink);
        // LinkMovementMethod makes the links in this text respond to taps.
        emailView.setMovementMethod(LinkMovementMethod.getInstance());

        contentView.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static void showDown(View root) {
        AuthorPopup popup = new AuthorPopup(root.getContext());
        popup.showAsDropDown(root);
    }

    public static void showUp(View root) {
        AuthorPopup popup = new AuthorPopup(root.getContext());
        // The animation style is replaced before showing, so this display uses the upward
        // animation instead of the downward one set in initView.
        popup.setAnimationStyle(R.style.popwindow_anim_style_up);
        popup.showAtLocation(root, Gravity.NO_GRAVITY,0,0);
    }

    public static void showAtBottom(View root) {
        AuthorPopup popup = new AuthorPopup(root.getContext());
        popup.setAnimationStyle(R.style.popwindow_anim_style_up);
        popup.showAtLocation(root, Gravity.BOTTOM,0,0);
    }
}
