/*
 * Reads and writes the private mIndicatorHeight field of the support PagerTabStrip through
 * reflection, so the underline height can be changed or set to zero to hide it. The Field is
 * looked up once on first use and cached, and failures are printed rather than thrown.
 */
package appbase.studio8.sharelib.views;

import android.content.Context;
import android.support.v4.view.PagerTabStrip;
import android.util.AttributeSet;

import appbase.studio8.sharelib.utils.ReflectUtil;

import java.lang.reflect.Field;

/**
 * 可通过反射修改或隐藏 PagerTabStrip 的指示器下划线
 */
public class PagerTab extends PagerTabStrip {
	private Field mIndicatorHeightField;

	public PagerTab(Context context) {
		super(context);
	}

	public PagerTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getIndicatorHeight() {
		initIndicatorHeight();

		// Stays -1 when the reflective read throws IllegalAccessException.
		int ret = -1;
		try {
			ret = (Integer) mIndicatorHeightField.get(this);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public void setIndicatorHeight(int height) {
		initIndicatorHeight();

		try {
			mIndicatorHeightField.set(this, height);
			invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initIndicatorHeight() {
		try {
			if (mIndicatorHeightField == null) {
				mIndicatorHeightField = ReflectUtil.getField(PagerTabStrip.class, "mIndicatorHeight");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideIndicator() {
		setIndicatorHeight(0);
	}
}
