/*
 * Makes an image button respond only to presses that land inside a circle centered in the view.
 * onSizeChanged records the center and a radius of half the width, and onTouchEvent tests each
 * ACTION_DOWN against that circle, notifying the OnCircleClickListener on a hit and passing the
 * event to the parent. A miss returns false, so Android sends the rest of that gesture elsewhere.
 */
package appbase.studio8.sharelib.views.button;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 圆形区域中点击有效
 */
public class CircularClickImageButton extends AppCompatImageButton {
	private float radius;
	private float centerX, centerY;
	private OnCircleClickListener onCircleClickListener;

	public CircularClickImageButton(Context context) {
		super(context);
	}

	public CircularClickImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularClickImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置点击监听
	 */
	public void setOnCircleClickListener(OnCircleClickListener onCircleClickListener) {
		// The view is made clickable so the parent onTouchEvent consumes the gesture after a hit.
		if (!this.isClickable()) {
			this.setClickable(true);
		}
		this.onCircleClickListener = onCircleClickListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The radius comes from the width alone, e.g. w 120 and h 80 give radius 60 at center (60,
		// 40); integer division drops an odd pixel.
		radius = centerX = w / 2;
		centerY = h / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: //判断点击区域是否在圆内
				float x = event.getX();
				float y = event.getY();
				// On the center row only the horizontal distance is checked, which gives the same
				// result as the distance formula below.
				if (y == centerY) {
					if (Math.abs(x - centerX) <= radius) {//点击区域在圆中
						if (onCircleClickListener != null) {
							onCircleClickListener.onCircleClick(this);
						}
						return super.onTouchEvent(event);
					}
				} else if (Math.sqrt(Math.pow(Math.abs(x - centerX), 2) + Math.pow(Math.abs(y - centerY), 2)) <= radius) {//点击区域在圆中
					if (onCircleClickListener != null) {
						onCircleClickListener.onCircleClick(this);
					}
					return super.onTouchEvent(event);
				}
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Move, cancel and up go to the parent so pressed state and any normal click
				// listener complete.
				return super.onTouchEvent(event);
		}
		// Reached by an ACTION_DOWN outside the circle and by any action not listed above.
		return false;
	}

	/**
	 * 自定义点击监听器
	 */
	public interface OnCircleClickListener {
		/**
		 * 圆形区域中点击有效
		 */
		void onCircleClick(View view);
	}

}
