/*
 * Lays out an image and a text label side by side in a LinearLayout, which is horizontal by
 * default, and fills them from the MyButton styleable attributes. The image takes the remaining
 * width through weight 1 while the label wraps its content. Subclasses read stored values such as
 * showSrc after this constructor returns and reach the children through the two getters.
 */
package appbase.studio8.sharelib.views.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appbase.studio8.sharelib.R;
import appbase.studio8.sharelib.utils.DensityUtils;

/**
 * 可配置的水平按钮,添加了下面的选项</br>
 * <ul>
 * <li>b_src : 属性,图片资源</li>
 * <li>b_text: 字符资源</li>
 * <li>b_tint : 图片颜色</li>
 * <li>b_textcolor : 字体颜色</li>
 * <li>b_textsize : 字体大小</li>
 * <li>b_showsrc : 是否显示图标</li>
 * </ul>
 */
public class Button extends LinearLayout {
	private ImageView imageView;
	private TextView textView;

	/**
	 * 图片资源
	 */
	int mSrc = 0;

	/**
	 * 字符资源
	 */
	CharSequence mText = null;

	/**
	 * 图片颜色
	 */
	int mTint = 0;

	/**
	 * 字体颜色
	 */
	int mTextcolor = 0;

	/**
	 * 是否显示图标,默认为true.
	 */
	boolean showSrc = true;

	public Button(Context context) {
		this(context, null);
	}

	public Button(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		init(attrs);
	}

	private void init(AttributeSet attrs) {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		this.textView = new TextView(getContext());
		textView.setLayoutParams(layoutParams);

		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.weight = 1;
		this.imageView = new ImageView(getContext());
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		// The image is added before the text, so it sits to the left of the label.
		addView(imageView);
		addView(textView);

		// Obtain a typed array of attributes
		TypedArray a = getContext().getTheme().obtainStyledAttributes(
				attrs, R.styleable.MyButton, 0, 0);

		try {
			// Extract custom attributes into member variables
			mSrc = a.getResourceId(R.styleable.MyButton_b_src, 0);
			// A resource id of 0 means the attribute is absent, and the image is left empty.
			if (mSrc != 0) {
				imageView.setImageResource(mSrc);
			}

			mTint = a.getColor(R.styleable.MyButton_b_tint, 0);
			// A color of 0, fully transparent black, counts as unset and leaves the image
			// unfiltered; the same rule applies to the text color below.
			if (mTint != 0) {
				imageView.setColorFilter(mTint);
			}

			mText = a.getText(R.styleable.MyButton_b_text);
			if (mText != null) {
				textView.setText(mText);
			}

			// The default is 10dp converted to pixels, and the size is applied in pixel units
			// because getDimension already returns pixels.
			float textSize = a.getDimension(R.styleable.MyButton_b_textsize, DensityUtils.dipToPx(getContext(), 10.0F));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			mTextcolor = a.getColor(R.styleable.MyButton_b_textcolor, 0);
			if (mTextcolor != 0) {
				textView.setTextColor(mTextcolor);
			}

			// showSrc is only stored here; acting on it is left to subclasses such as
			// AuthorButton.
			showSrc = a.getBoolean(R.styleable.MyButton_b_showsrc, true);
		} finally {
			a.recycle();
		}
	}

	public TextView getTextView() {
		return textView;
	}

	public ImageView getImageView() {
		return imageView;
	}
}
