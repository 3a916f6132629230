package appbase.studio8.sharelib.views.progress;

import java.util.Arrays;

/**
 * The settings of a BallProgress that its circle paints and its figures were last built from. A
 * part is current while the view's settings still equal its snapshot.
 */
class FigureSettings {
    private Object[] painter;
    private Object[] figures;

    private static Object[] painterOf(BallProgress v) {
        return new Object[]{v.getForeColor(), v.getBackColor(), v.getFigureWidth(), v.width, v.height};
    }

    private static Object[] figuresOf(BallProgress v) {
        return new Object[]{v.getFigureType(), v.getFigureCount(), v.getForeColor(), v.getBackColor(),
                v.getFigureWidth(), v.getFigureHeight(), v.getStartAngle(), v.width, v.height};
    }

    boolean isPainterCurrent(BallProgress v) {
        return Arrays.equals(painter, painterOf(v));
    }

    void markPainterUpdated(BallProgress v) {
        painter = painterOf(v);
    }

    boolean isFiguresCurrent(BallProgress v) {
        return Arrays.equals(figures, figuresOf(v));
    }

    void markFiguresUpdated(BallProgress v) {
        figures = figuresOf(v);
    }
}
