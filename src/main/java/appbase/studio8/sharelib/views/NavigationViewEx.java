/*
 * Subclasses the design-library NavigationView and forwards each of its three constructors
 * unchanged, adding no behaviour of its own.
 */
package appbase.studio8.sharelib.views;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;

public class NavigationViewEx extends NavigationView {
	public NavigationViewEx(Context context) {
		super(context);
	}


	public NavigationViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
