/*
 * Builds a button on the shared Button layout, labelled with the all-caps author string, that
 * opens an AuthorPopup when clicked, placed by the b_popup_style attribute. The parent constructor
 * runs first, so showSrc already holds the b_showsrc value when init chooses between the author
 * icon and hiding the image.
 */
package appbase.studio8.sharelib.views.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import appbase.studio8.sharelib.R;
import appbase.studio8.sharelib.author.AuthorPopup;

/**
 * 可配置的开发者按钮,有弹出效果
 */
public class AuthorButton extends Button {
	private static final String TAG = "AuthorButton";

	/**
	 * 弹出效果
	 */
	private int popupType = 0;

	public AuthorButton(@NonNull Context context) {
		this(context, null);
	}

	public AuthorButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// Obtain a typed array of attributes
		TypedArray a = getContext().getTheme().obtainStyledAttributes(
				attrs, R.styleable.AuthorButton, 0, 0);

		try {
			// Extract custom attributes into member variables
			popupType = a.getInt(R.styleable.AuthorButton_b_popup_style, 0);
		} finally {
			a.recycle();
		}

		//设置默认的开发者图标
		if (showSrc) {
			this.getImageView().setImageResource(R.drawable.author);
		} else {
			this.getImageView().setVisibility(INVISIBLE);      // 是否显示按钮图标,由父类控制
		}

		this.getTextView().setAllCaps(true);
		this.getTextView().setText(R.string.author);

		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Values 0 (the default), 1 and 2 map to showDown, showUp and showAtBottom; any
				// other value makes a click do nothing.
				switch (popupType) {
					case 0:
						AuthorPopup.showDown(v);
						break;
					case 1:
						AuthorPopup.showUp(v);
						break;
					case 2:
						AuthorPopup.showAtBottom(v);
						break;
				}
			}
		});
	}
}
