/*
 * A square View that shows progress from 0 to 100 in one of two ways. It can draw a ring of
 * figureCount small shapes (balls, beveled rectangles or triangles) and light the first share of
 * them in the fore color, or it can draw a stroked arc over a background circle, with optional
 * centered text. Attributes are read once in the constructor on top of the values from setDefault.
 * onMeasure fixes a square size, onLayout records the size and center and builds both figure lists
 * through initAllFigures and getPath, and onDraw paints them. Setters change a field and then
 * rebuild or redraw, and setProgressWithAnimation drives setProgress through an ObjectAnimator on
 * the progressint property.
 */
package appbase.studio8.sharelib.views.progress;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import appbase.studio8.sharelib.R;

import java.util.ArrayList;

/**
 * Progress Bar using balls (or other figures) and animations.
 * <ul>
 *   <li>figureType：环形中的效果图形</li>
 *   <li>textEnabled：是否显示进度百分比。默认值：false</li>
 *   <li>duration：动画时长(ms)。默认值：1500</li>
 *   <li>progress：进度值。范围：0 - 100.默认值：0</li>
 *   <li>foreColor：进度的颜色</li>
 *   <li>backColor：底色</li>
 *   <li>textColor：进度百分比的颜色</li>
 *   <li>figureWidth：圆点宽度(dp)。默认值：10</li>
 *   <li>figureHeight：圆点高度(dp)。默认值：10</li>
 *   <li>textSize：进度百分比文字大小(sp)。默认值：16</li>
 *   <li>figureCount：环形中图形的数量</li>
 *   <li>textPrefix：进度百分比的前缀</li>
 *   <li>textSuffix：进度百分比的后缀</li>
 * </ul>
 */
public class BallProgress extends View {
    static final String TAG = "BallProgress";
    private static final int DEFAULT_SIZE = 64;
    /**
     * Tracks whether the paints and figure paths still match the current settings;
     * isFiguresNeedUpdate queries and marks it.
     */
    private FigureSettings figureSettings;
    /**
     * View center, set in onLayout. Every figure path is placed and rotated around it.
     */
    private PointF center;
    /**
     * Bounds of the CIRCLE-mode ring, inset by half the stroke width on every side.
     */
    private RectF circleRect;
    int width;
    int height;

    /**
     * Both lists hold one shape per ring position with the same path. All of backFigures are
     * drawn, but only the progress share of foreFigures.
     */
    private ArrayList<ProgressFigure> foreFigures;
    private ArrayList<ProgressFigure> backFigures;
    private Paint backCirclePaint;
    private Paint circlePaint;

    // Paintable properties:
    private FigureType figureType;
    private float progress;
    private int duration;
    private int foreColor;
    private int backColor;
    private int textColor;
    private boolean textEnabled;
    private String textPrefix;
    private String textSuffix;
    private int textSize;
    private float figureWidth;
    private float figureHeight;
    private int figureCount;
    /**
     * Angle in degrees of the first figure and of the arc start. Android angles run clockwise from
     * the 3 o'clock position, so the default of -90 is the top.
     */
    private float startAngle;

    public enum FigureType {
        BALL,
        RECT,
        TRIANGLE,
        CIRCLE;
        /**
         * Maps the integer from bp_figure_type to a constant by declaration order, so reordering
         * the constants changes what the XML values mean. An ordinal with no match yields BALL.
         */
        public static FigureType fromOrdinal(int i) {
            for(FigureType r : values()) {
                if(r.ordinal()== i) {
                    return r;
                }
            }
            return BALL;
        }
    }

    /** Default values of the properties. */
    private static final FigureType FIGURETYPE_DEFAULT = FigureType.BALL;
    private static final float PROGRESS_DEFAULT = 0;
    private static final int DURATION_DEFAULT = 1500;
    private static final int FORECOLOR_DEFAULT = 0xffff0000;
    private static final int BACKCOLOR_DEFAULT = 0xffeeeeee;
    private static final int TEXTCOLOR_DEFAULT = 0xffff0000;
    private static final boolean TEXTENABLED_DEFAULT = false;
    private static final String TEXTPREFIX_DEFAULT = "";
    private static final String TEXTSUFFIX_DEFAULT = "";
    private static final int TEXTSIZE_DEFAULT = 16;
    private static final int FIGUREWIDTH_DEFAULT = 10;
    private static final int FIGUREHEIGHT_DEFAULT = 10;
    private static final int FIGURECOUNT_DEFAULT = 12;

    private Interpolator mInterpolator;

    private Interpolator interpolator;
    private ObjectAnimator currentAnimator;

    protected ProgressAnimationListener progressAnimationListener;
    LinearLayout textLayout;
    private TextView textView;

    public BallProgress(Context context, AttributeSet attrs) {
        // setDefault must run before init so that every field has a value when an attribute is
        // absent or attrs is null.
        super(context, attrs);
        setDefault();
        init(context,attrs);
    }

    /**
     * Besides the default values, this creates the lists, circleRect and figureSettings that
     * onMeasure and the figure code use.
     */
    protected void setDefault() {
        figureType = FIGURETYPE_DEFAULT;
        progress = PROGRESS_DEFAULT;
        duration = DURATION_DEFAULT;
        foreColor = FORECOLOR_DEFAULT;
        backColor = BACKCOLOR_DEFAULT;
        textColor = TEXTCOLOR_DEFAULT;
        textEnabled = TEXTENABLED_DEFAULT;
        textPrefix = TEXTPREFIX_DEFAULT;
        textSuffix = TEXTSUFFIX_DEFAULT;
        // Sizes are turned into pixels here; for example, at density 2.0 the 10 dp figure default
        // becomes 20 px.
        textSize = dpToPx(TEXTSIZE_DEFAULT);
        figureWidth = dpToPx(FIGUREWIDTH_DEFAULT);
        figureHeight = dpToPx(FIGUREHEIGHT_DEFAULT);
        figureCount = FIGURECOUNT_DEFAULT;
        startAngle = -90f;

        foreFigures = new ArrayList<ProgressFigure>();
        backFigures = new ArrayList<ProgressFigure>();
        circleRect = new RectF();
        figureSettings = new FigureSettings();
    }

    private void init(Context context, AttributeSet attrs) {
        center = new PointF(0,0);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BallProgress);
            figureType = FigureType.fromOrdinal(a.getInt(R.styleable.BallProgress_bp_figure_type,
                    FigureType.BALL.ordinal()));
            // On devices below Lollipop, any figure type read from XML is replaced by BALL.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                figureType = FigureType.BALL;
            }
            progress = a.getFloat(R.styleable.BallProgress_bp_progress, PROGRESS_DEFAULT);
            duration = a.getInteger(R.styleable.BallProgress_bp_duration, DURATION_DEFAULT);
            foreColor = a.getColor(R.styleable.BallProgress_bp_forecolor, FORECOLOR_DEFAULT);
            backColor = a.getColor(R.styleable.BallProgress_bp_backcolor, BACKCOLOR_DEFAULT);
            textColor = a.getColor(R.styleable.BallProgress_bp_textcolor, TEXTCOLOR_DEFAULT);
            textEnabled = a.getBoolean(R.styleable.BallProgress_bp_textenabled, TEXTENABLED_DEFAULT);
            // getString gives null when the attribute is missing, and the null checks below turn
            // that into the empty default.
            textPrefix = a.getString(R.styleable.BallProgress_bp_textprefix);
            textSuffix = a.getString(R.styleable.BallProgress_bp_textsuffix);
            textSize = a.getDimensionPixelSize(R.styleable.BallProgress_bp_textsize, dpToPx(TEXTSIZE_DEFAULT));
            figureWidth = a.getDimensionPixelSize(R.styleable.BallProgress_bp_figurewidth,
                    dpToPx(FIGUREWIDTH_DEFAULT));
            figureHeight = a.getDimensionPixelSize(R.styleable.BallProgress_bp_figureheight,
                    dpToPx(FIGUREHEIGHT_DEFAULT));
            figureCount = a.getInteger(R.styleable.BallProgress_bp_figurecount, FIGURECOUNT_DEFAULT);
            a.recycle();
        }

        if(getTextPrefix()==null) {
            setTextPrefix(TEXTPREFIX_DEFAULT);
        }
        if(getTextSuffix()==null) {
            setTextSuffix(TEXTSUFFIX_DEFAULT);
        }
        // The text is drawn through a private TextView inside a LinearLayout that is attached to
        // no window, so onDraw has to measure, lay out and draw it by hand.
        textView =new TextView(context);
        if (getTextEnabled()) {
            textView.setVisibility(View.VISIBLE);
        }
        else {
            textView.setVisibility(View.INVISIBLE);
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        textView.setTextColor(getTextColor());

        textLayout =new LinearLayout(context);
        textLayout.addView(textView);

        showTextView();

        backCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backCirclePaint.setColor(backColor);
        backCirclePaint.setStyle(Paint.Style.STROKE);
        // Both paints stroke with figureWidth, so in CIRCLE mode the figure width is the ring
        // thickness.
        backCirclePaint.setStrokeWidth(figureWidth);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(foreColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(figureWidth);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (figureType != FigureType.CIRCLE) {
            if (backFigures != null) {
                for (ProgressFigure tmpFigure : backFigures) {
                    tmpFigure.draw(canvas);
                }
            }
            if (foreFigures != null) {
                // Example: 12 figures at progress 50 light int(12*50/100) = 6 fore figures over
                // all 12 back ones. At 99 the count is int(11.88) = 11, so the last figure lights
                // only at 100.
                int count = (int) (foreFigures.size() * progress / 100f);
                for (int i = 0; i < count; ++i) {
                    ProgressFigure tmpFigure = foreFigures.get(i);
                    tmpFigure.draw(canvas);
                }
            }
        }
        else{

            // The back circle is a full oval. The fore arc then sweeps 360*progress/100 degrees
            // from startAngle, so progress 25 gives a 90 degree arc starting at the top.
            canvas.drawOval(circleRect, backCirclePaint);
            float figureProgress = 360f * progress / 100f;
            canvas.drawArc(circleRect, startAngle, figureProgress, false, circlePaint);
        }

        if (getTextEnabled())
        {
            // The detached layout has no parent to lay it out, so it is measured and laid out to
            // the canvas size on every draw before the TextView size is read for centering.
            textLayout.measure(canvas.getWidth(), canvas.getHeight());
            textLayout.layout(0,0, canvas.getWidth(), canvas.getHeight());

            // Moves the origin so that the TextView's center falls on the canvas center, and the
            // layout is then drawn at that offset.
            canvas.translate(canvas.getWidth() / 2 - textView.getWidth()/2,
                    canvas.getHeight() / 2 - textView.getHeight()/2);
            textLayout.draw(canvas);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size and center are known only after layout, and getPath depends on them, so the figures
        // are rebuilt here.
        width = getWidth();
        height = getHeight();
        center.set(width/2f, height/2f);
        initAllFigures();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The smaller of the offered width and height is used so the view is square. Example: an
        // offer of 300x200 gives 200x200, and with figureWidth 20 the ring rect runs from 10,10 to
        // 190,190, so the stroke stays inside the view.
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int finalSize = Math.min(width, height);
        setMeasuredDimension(finalSize, finalSize);
        circleRect.set(figureWidth/2f + 0f,
                        figureWidth/2f + 0f,
                       finalSize - figureWidth/2f,
                       finalSize - figureWidth/2f);
    }

    /**
     * Rebuilds both lists only when isFiguresNeedUpdate reports stale figures, and requests a
     * redraw in either case. Figures are spaced evenly: 12 figures with startAngle -90 sit at -90,
     * -60, and so on up to 240 degrees.
     */
    protected void initAllFigures() {
        if (isFiguresNeedUpdate()) {
            backFigures = new ArrayList<ProgressFigure>();
            foreFigures = new ArrayList<ProgressFigure>();
            for (int i = 0; i < getFigureCount(); ++i) {
                double angle = i * (360.0/getFigureCount()) + startAngle;
                ProgressFigure tmpFigure = new ProgressFigure(getPath(getFigureType(), angle), getBackColor(), 255);
                if (tmpFigure != null) {
                    backFigures.add(tmpFigure);
                }

                tmpFigure = new ProgressFigure(getPath(getFigureType(), angle), getForeColor(), 255);
                if (tmpFigure != null) {
                    foreFigures.add(tmpFigure);
                }
            }
            invalidate();
        } else {
            invalidate();
        }
    }

    /**
     * Copies the current colors and width into both paints and recomputes circleRect from the
     * laid-out width and height, using the same inset as onMeasure.
     */
    private void setCirclePainter(){
        backCirclePaint.setColor(backColor);
        backCirclePaint.setStrokeWidth(figureWidth);
        circlePaint.setColor(foreColor);
        circlePaint.setStrokeWidth(figureWidth);
        int size = Math.min(width, height);
        circleRect.set(figureWidth/2f + 0f,
                        figureWidth/2f + 0f,
                       size - figureWidth/2f,
                       size - figureWidth/2f);
    }

    /**
     * Builds the outline of one figure at the given angle in degrees. size is half the smaller
     * view side, and smallSide and bigSide are half the smaller and the larger figure dimension.
     * CIRCLE falls through to default and gets a null path; onDraw draws no figures in CIRCLE
     * mode.
     */
    protected Path getPath(FigureType type, double angle) {
        Path result = null;
        int size = Math.min(width, height)/2;
        float smallSide = Math.min(figureWidth, figureHeight)/2f;
        float bigSide = Math.max(figureWidth, figureHeight)/2f;
        switch (type) {
            case BALL : {
                // The ball's center lies on a ring inset by half the smaller figure side, so the
                // ball touches the edge. Example: a 200 px view with 10 px figures gives ring
                // radius 95 and ball radius 5, and at -90 degrees the ball is centered at (100,
                // 5).
                float radius = Math.min(width, height)/2 - Math.min(figureWidth, figureHeight)/2f;
                float dx = (float) (radius * Math.cos(Math.toRadians(angle)));
                float dy = (float) (radius * Math.sin(Math.toRadians(angle)));
                result = new Path();
                result.addCircle(dx + center.x, dy + center.y, smallSide, Path.Direction.CW);
                result.close();
            }
                break;

            case RECT: {
                // The shape is built lying on the positive x axis and then rotated. It spans
                // 2*bigSide along the radius and ends smallSide short of the edge; here top holds
                // the larger y. Example: center (100,100), size 100 and 10x10 figures give left
                // 185, right 195 and y from 95 to 105, with corners cut by 2.5.
                float left = center.x + size - bigSide * 2 - smallSide;
                float top = center.y + smallSide;
                float right = center.x + size - smallSide;
                float bottom = center.y - smallSide;
                float corner = smallSide/2f;
                float[] pts = new float[] {
                        left + corner, top,     //lt top
                        right - corner, top,
                        right, top - corner,    // rt right
                        right, bottom + corner,
                        right - corner, bottom, // rb bottom
                        left + corner, bottom,
                        left, bottom + corner,  // lb left
                        left, top - corner,
                        left + corner, top - corner,        //lt corner
                        right - corner, top - corner,       //rt corner
                        right - corner, bottom + corner,    //rb corner
                        left + corner, bottom + corner      //lb corner
                        };
                Matrix mtx = new Matrix();
                mtx.setRotate((float)angle, center.x, center.y);
                mtx.mapPoints(pts);
                result = new Path();
                // The first eight mapped points trace the beveled outline, an octagon, and the
                // path then returns to the first point.
                result.moveTo(pts[0], pts[1]);
                result.lineTo(pts[2], pts[3]);
                result.lineTo(pts[4], pts[5]);
                result.lineTo(pts[6], pts[7]);
                result.lineTo(pts[8], pts[9]);
                result.lineTo(pts[10], pts[11]);
                result.lineTo(pts[12], pts[13]);
                result.lineTo(pts[14], pts[15]);
                result.lineTo(pts[0], pts[1]);
                result.close();
            }
                break;

            case TRIANGLE:{
                // build the triangle pointing along the x axis, then rotate it into place
                PointF topPt = new PointF(center.x + size - smallSide, center.y + smallSide);
                PointF bottomPt = new PointF(center.x + size - smallSide, center.y - smallSide);
                // Example: center (100,100), size 100 and 10x10 figures give a base at x 195
                // running from y 95 to 105, with the tip at (190, 100) facing the center.
                PointF leftPt = new PointF(center.x + size - bigSide * 2, center.y);
                float[] pts = new float[] {
                        topPt.x, topPt.y,
                        bottomPt.x, bottomPt.y,
                        leftPt.x, leftPt.y
                };
                Matrix mtx = new Matrix();
                mtx.setRotate((float)angle, center.x, center.y);
                mtx.mapPoints(pts);
                result = new Path();
                result.moveTo(pts[0], pts[1]);
                result.lineTo(pts[2], pts[3]);
                result.lineTo(pts[4], pts[5]);
                result.lineTo(pts[0], pts[1]);
                result.close();
            }
                break;
            default:
                break;
        }
        return result;
    }

    //=============================================================
    public void setProgressWithAnimation(final float value, int duration) {
        // A running animation is cancelled before a new one starts. In the layout editor, an
        // existing animator is left alone and the call returns.
        if (currentAnimator != null) {
            if (isInEditMode()) {
                return;
            } else {
                currentAnimator.cancel();
            }
        }

        // ObjectAnimator finds setProgressint and getProgressint from the property name and
        // animates from the current progress to the target cut to int, so every frame passes
        // through setProgress. Example: a target of 42.7 animates to 42, and the field becomes
        // 42.7 only at the end.
        currentAnimator = ObjectAnimator.ofInt(this, "progressint", (int) value);
        currentAnimator.setDuration(duration);
        currentAnimator.setInterpolator(mInterpolator == null ? new LinearInterpolator() : mInterpolator);
        currentAnimator.addListener(new Animator.AnimatorListener() {
            // Cancelling an animator also ends it, so this flag keeps a cancelled run from writing
            // its target or reporting the end.
            private boolean cancelled = false;
            @Override
            public void onAnimationStart(Animator animation) {
                Log.d(TAG, "onAnimationStart: ");
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "onAnimationEnd: ");
                if (!cancelled) {
                    // Values above 100 are capped. The field is written directly, with no redraw
                    // and no onProgressChanged.
                    progress = value <= 100 ? value : 100;
                    if (null != progressAnimationListener) {
                        progressAnimationListener.onAnimationEnd();
                    }
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                Log.d(TAG, "onAnimationCancel: ");
                cancelled = true;
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        currentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // The text follows the animated integer on each frame, using the raw prefix and
                // suffix fields.
                textView.setText(textPrefix + String.valueOf(Math.round((int)animation.getAnimatedValue())) + textSuffix);
            }
        });

        currentAnimator.start();

        // Fired with the target value right after start, before any frame has run.
        if (null != progressAnimationListener) {
            progressAnimationListener.onProgressChanged(value);
        }
    }

    /**
     * Nothing is refreshed while text is disabled; enabling it through setTextEnabled fills in the
     * current value.
     */
    private void showTextView() {
        if(this.textEnabled) {
            setTextView();
            invalidate();
        }

    }

    private void setTextView(){
        textView.setText(((getTextPrefix() + String.valueOf(Math.round(getProgress())) + getTextSuffix())));

        textView.setVisibility(getTextEnabled() ? View.VISIBLE : View.GONE);
    }

    //===========================================================
    public FigureType getFigureType() {
        return figureType;
    }

    public void setFigureType(FigureType figureType) {
        this.figureType = figureType;
        initAllFigures();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        initAllFigures();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Only values above 100 are capped, and lower values are kept as given. The text, the
        // figures and the listener all see the capped value.
        this.progress = progress <= 100 ? progress : 100;
        showTextView();
        initAllFigures();

        if (null != progressAnimationListener) {
            progressAnimationListener.onProgressChanged(this.progress);
        }
    }

    /**
     * Integer accessors for the progressint property that setProgressWithAnimation animates.
     */
    public void setProgressint(int value){
        setProgress(value);
    }

    public int getProgressint(){
        return (int)getProgress();
    }

    public int getForeColor() {
        return foreColor;
    }

    public void setForeColor(int foreColor) {
        this.foreColor = foreColor;
        initAllFigures();
    }

    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        initAllFigures();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textView.setTextColor(textColor);
        showTextView();
    }

    public boolean getTextEnabled() {
        return textEnabled;
    }

    public void setTextEnabled(boolean textEnabled) {
        this.textEnabled = textEnabled;
        showTextView();
    }

    public String getTextPrefix() {
        return textPrefix == null ? TEXTPREFIX_DEFAULT : textPrefix;
    }

    public void setTextPrefix(String textPrefix) {
        this.textPrefix = textPrefix;
        showTextView();
    }

    public String getTextSuffix() {
        return textSuffix == null ? TEXTSUFFIX_DEFAULT : textSuffix;
    }

    public void setTextSuffix(String textSuffix) {
        this.textSuffix = textSuffix;
        showTextView();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        // Takes dp and converts it to pixels, whereas the XML attribute is read as a pixel
        // dimension.
        this.textSize = dpToPx(textSize);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        showTextView();
    }

    public float getFigureWidth() {
        return figureWidth;
    }

    public void setFigureWidth(int figureWidth) {
        // Takes dp and stores pixels. The paints and paths use the new width once initAllFigures
        // finds them stale.
        this.figureWidth = dpToPx(figureWidth);
        initAllFigures();
    }

    public float getFigureHeight() {
        return figureHeight;
    }

    public void setFigureHeight(int figureHeight) {
        this.figureHeight = dpToPx(figureHeight);
        initAllFigures();
    }

    public int getFigureCount() {
        return figureCount;
    }

    public void setFigureCount(int figureCount) {
        this.figureCount = figureCount;
        initAllFigures();
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setProgressAnimationListener(
            final ProgressAnimationListener progressAnimationListener) {
        this.progressAnimationListener = progressAnimationListener;
    }

    public ProgressAnimationListener getProgressAnimationListener() {
        return progressAnimationListener;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(final Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Paint state and figure paths are checked separately. Stale paints are resynced at once, and
     * the view is redrawn if it is in CIRCLE mode. Stale figures are only marked and reported, so
     * initAllFigures does the rebuild.
     */
    private boolean isFiguresNeedUpdate() {
        boolean redrawFigures = false;

        if (!figureSettings.isPainterCurrent(this)) {
            setCirclePainter();
            figureSettings.markPainterUpdated(this);
            if(figureType == FigureType.CIRCLE)
                invalidate();
        }

        if (!figureSettings.isFiguresCurrent(this)) {
            figureSettings.markFiguresUpdated(this);
            redrawFigures = true;
        }

        return redrawFigures;
    }

    public Interpolator getmInterpolator() {
        return mInterpolator;
    }

    public void setmInterpolator(Interpolator mInterpolator) {
        this.mInterpolator = mInterpolator;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, density 2.75 and
     * 10 dp give 27.5 + 0.5 = 28.
     */
    private int  dpToPx(int dp){
        Resources r = getContext().getResources();
        int result = (int) (r.getDisplayMetrics().density * dp + 0.5);
        return result;
    }
}
