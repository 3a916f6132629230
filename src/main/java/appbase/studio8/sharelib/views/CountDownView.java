/*
 * Draws a circular countdown or count-up: a background ring, an arc over it whose sweep is the
 * animated angle, and the current number centered inside. Settings come from the CountDownView
 * styleable attributes in init and from the setters. startAnimation drives an ObjectAnimator on
 * the "angle" property, which calls setAngle on each frame; each one-second cycle sweeps the arc
 * once, and each repeat advances mRepeatCount, from which showTextView derives the number shown.
 * The label is a detached TextView inside a LinearLayout that onDraw measures, lays out and draws
 * by hand.
 */
package appbase.studio8.sharelib.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import appbase.studio8.sharelib.R;

public class CountDownView extends View {
    private static final String TAG = "CountDownView";

    private OnCountdownListener countdownListener;

    private int mCircleColor;
    private int mBackgroundColor;
    /**
     * Sweep of the arc in degrees, moved between 0 and 360 by the animator through setAngle.
     */
    private float mAngle;
    /**
     * Android measures arc angles clockwise from the 3 o'clock position, so the default -90 starts
     * the arc at the top.
     */
    private float mStartAngle;

    private float mCircleWidth;

    private int mNumberBegin;
    private int mNumberEnd;

    /**
     * +1 when counting up and -1 when counting down; it is the sign applied to mRepeatCount when
     * computing the shown number.
     */
    private int mStep;

    private boolean mIsTextEnabled;
    private int mTextSize;
    private int mTextColor;
    private String mTextPrefix;
    private String mTextSuffix;
    /**
     * Number of completed animation cycles since startAnimation, reset to 0 when the animation
     * ends or is cancelled.
     */
    private int mRepeatCount = 0;

    private float backgroundStrokeWidth;

    private Interpolator mInterpolator;
    private Paint mCirclePaint;
    private Paint mBackgroundPaint;

    private RectF mRectF;

    /**
     * The label is never added to the view tree; onDraw lays out and draws mLayout itself.
     */
    private TextView mTextView;
    LinearLayout mLayout;
    /**
     * Non-null while an animation runs, which makes startAnimation ignore further calls until
     * onAnimationEnd clears it.
     */
    ObjectAnimator objectAnimator;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        mRectF = new RectF();

        // Defaults are set before the attributes are read so that each getInt and getDimension
        // call falls back to them.
        setDefaultValues();

        // Obtain a typed array of attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CountDownView, 0, 0);

        try {
            // Extract custom attributes into member variables
            mNumberBegin = a.getInt(R.styleable.CountDownView_ctv_number_begin, mNumberBegin);
            mNumberEnd = a.getInt(R.styleable.CountDownView_ctv_number_end, mNumberEnd);
            mAngle = a.getFloat(R.styleable.CountDownView_ctv_angle, mAngle);
            mCircleWidth = a.getDimension(R.styleable.CountDownView_ctv_circle_width, mCircleWidth);
            backgroundStrokeWidth = a.getDimension(R.styleable.CountDownView_ctv_background_circle_width, backgroundStrokeWidth);
            mCircleColor = a.getInt(R.styleable.CountDownView_ctv_circle_color, mCircleColor);
            mBackgroundColor = a.getInt(R.styleable.CountDownView_ctv_background_circle_color, mBackgroundColor);
            mTextColor = a.getInt(R.styleable.CountDownView_ctv_text_color, mTextColor);
            mTextSize = a.getInt(R.styleable.CountDownView_ctv_text_size, mTextSize);
            // Prefix and suffix stay null when the attribute is missing; the getters turn null
            // into an empty string.
            mTextPrefix = a.getString(R.styleable.CountDownView_ctv_text_prefix);
            mTextSuffix = a.getString(R.styleable.CountDownView_ctv_text_suffix);
        } finally {
            a.recycle();
        }

        // Equal begin and end values take the count-up branch.
        if (mNumberBegin > mNumberEnd) {
            mStep = -1;
        }
        else
        {
            mStep = 1;
        }

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(mBackgroundColor);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(backgroundStrokeWidth);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(mCircleWidth);

        mTextView = new TextView(context);
        mTextView.setVisibility(VISIBLE);
        // The int size goes through TextView.setTextSize(float), which treats it as scaled pixels.
        mTextView.setTextSize(mTextSize);
        mTextView.setTextColor(mTextColor);

        mLayout = new LinearLayout(context);
        mLayout.addView(mTextView);

        // Sets the initial label, which is mNumberBegin because mRepeatCount is still 0.
        showTextView(mIsTextEnabled);
    }

    private void showTextView(boolean show) {
		// For example, begin 10 with step -1 after 3 repeats gives 10 + 3 * -1 = 7.
		int value = mNumberBegin + mRepeatCount * mStep;
		mTextView.setText(getTextPrefix() + value + getTextSuffix());
        mTextView.setVisibility(show ? VISIBLE : GONE);
        invalidate();
    }

    protected void setDefaultValues() {
        mNumberBegin = 10;
        mNumberEnd = 1;
        mStep = -1;
        
        mAngle = 0;
        mCircleWidth = getResources().getDimension(R.dimen.default_circle_width);
        backgroundStrokeWidth = getResources().getDimension(R.dimen.default_circle_background_width);
        mCircleColor = Color.BLACK;
        mTextColor = Color.BLACK;
        mBackgroundColor = Color.GRAY;
        mStartAngle = -90;
        mIsTextEnabled = true;
        mTextSize = 20;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(mRectF, mBackgroundPaint);

        float angle = mAngle;
        // When counting up, the animator starts each cycle at 0, and a sweep of exactly 0 is drawn
        // as a full ring instead.
        if (mStep == 1 && mAngle == 0) {
            angle = 360F;
        }
        canvas.drawArc(mRectF, mStartAngle, angle, false, mCirclePaint);

        // Draw the text centered horizontally and vertically
        mLayout.measure(canvas.getWidth(), canvas.getHeight());
        mLayout.layout(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.translate(canvas.getWidth() / 2 - mTextView.getWidth() / 2,
        		canvas.getHeight() / 2 - mTextView.getHeight() / 2);
        mLayout.draw(canvas);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minimumHeight = getSuggestedMinimumHeight();
        int height = getDefaultSize(minimumHeight, heightMeasureSpec);

        final int minimumWidth = getSuggestedMinimumWidth();
        int width = getDefaultSize(minimumWidth, widthMeasureSpec);

        // The view is forced square, using the smaller of the two resolved sizes.
        final int widthAndHeight = Math.min(width, height);

        setMeasuredDimension(widthAndHeight, widthAndHeight);

        // The oval is inset by half the wider stroke so neither ring is clipped, e.g. size 200
        // with strokes 10 and 6 gives a rect from 5 to 195.
        float circleWidth = mCircleWidth > backgroundStrokeWidth ? mCircleWidth : backgroundStrokeWidth;
        mRectF.set(
        		circleWidth / 2,
        		circleWidth / 2,
        		widthAndHeight - circleWidth / 2,
        		widthAndHeight - circleWidth / 2);
    }

    public float getCircleWidth() {
        return mCircleWidth;
    }

    public void setCirclerWidth(float width) {
        this.mCircleWidth = width;
        mCirclePaint.setStrokeWidth(width);
        // requestLayout is needed because onMeasure derives mRectF from the stroke width.
        requestLayout();
        invalidate();
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColor(int color) {
        this.mCircleColor = color;
        mCirclePaint.setColor(color);
        invalidate();
    }

    public Interpolator getInterpolator() {
        return mInterpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        // Read only when startAnimation builds the animator, so it affects the next animation, not
        // one already running.
        this.mInterpolator = interpolator;
    }

    public String getTextPrefix() {
        return mTextPrefix != null ? mTextPrefix : "";
    }

    public void setTextPrefix(String textPrefix) {
        this.mTextPrefix = textPrefix;
        showTextView(mIsTextEnabled);
    }

    public String getTextSuffix() {
        return mTextSuffix != null ? mTextSuffix : "";
    }

    public void setTextSuffix(String textSuffix) {
        this.mTextSuffix = textSuffix;
        showTextView(mIsTextEnabled);
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
        mTextView.setTextSize(mTextSize);
        invalidate();
    }

    public boolean isTextEnabled() {
        return mIsTextEnabled;
    }

    public void setTextEnabled(boolean enabled) {
        this.mIsTextEnabled = enabled;
        showTextView(mIsTextEnabled);
    }

    public float getStartAngle() {
        return mStartAngle;
    }

    public void setStartAngle(float mStartAngle) {
        this.mStartAngle = mStartAngle;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        mTextView.setTextColor(textColor);
        invalidate();
    }

	public void startAnimation(int mNumberBegin, int mNumberEnd) {
		// Calls made while an animation runs are ignored, including their begin and end values.
		if(objectAnimator == null) {
			mRepeatCount = 0;
			
			this.mNumberBegin = mNumberBegin;
			this.mNumberEnd = mNumberEnd;
			
			if (this.mNumberBegin > this.mNumberEnd) {
		        mStep = -1;
		    }
		    else
		    {
		        mStep = 1;
		    }
			
			if(mStep == 1) {
				// ObjectAnimator finds setAngle and getAngle by the property name "angle";
				// counting down sweeps the arc from full to empty in each cycle.
				objectAnimator = ObjectAnimator.ofFloat(this, "angle", 0, 360);
			}
			else {
				objectAnimator = ObjectAnimator.ofFloat(this, "angle", 360, 0);
			}
			objectAnimator.setDuration(1000);
			// A repeat count of |begin - end| gives |begin - end| + 1 one-second cycles, e.g. 10
			// to 1 gives 9 repeats, 10 cycles and the numbers 10 down to 1.
			objectAnimator.setRepeatCount(Math.abs(mNumberBegin - mNumberEnd));
			objectAnimator.setInterpolator(mInterpolator != null ? mInterpolator : new LinearInterpolator());
			objectAnimator.addListener(new Animator.AnimatorListener() {
				@Override
	            public void onAnimationStart(Animator animation) {
	                // Do nothing.
	            }

				@Override
	            public void onAnimationEnd(Animator animation) {
	                if (countdownListener != null) {
	                	countdownListener.onCountdownFinished();
	                }
	                // Clearing the animator lets the next startAnimation call run.
	                objectAnimator = null;
	                mRepeatCount = 0;
	            }

	            @Override
	            public void onAnimationCancel(Animator animation) {
	            	mRepeatCount = 0;
	            }

				@Override
				public void onAnimationRepeat(Animator animation) {
					// Incremented as a new cycle starts, so the following setAngle call shows the
					// next number.
					mRepeatCount++;
				}
	        });
			objectAnimator.start();
		}
    }
	
	public OnCountdownListener getCountdownListener() {
		return countdownListener;
	}

	public void setCountdownListener(OnCountdownListener listener) {
		this.countdownListener = listener;
	}

    public float getAngle() {
        return mAngle;
    }
    
    public void setAngle(float angle) {
        this.mAngle = angle;
        // Every animation frame lands here, refreshing the label from the current mRepeatCount.
        showTextView(mIsTextEnabled);
        invalidate();
    }
    
    public interface OnCountdownListener {
        void onCountdownFinished();
    }
}
