package appbase.studio8.sharelib.views.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One figure of a BallProgress ring: a filled path in one colour.
 */
public class ProgressFigure {
    private final Path path;
    private final Paint paint;

    public ProgressFigure(Path path, int color, int alpha) {
        this.path = path;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
