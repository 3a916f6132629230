package appbase.studio8.sharelib.views.progress;

/**
 * Told of each progress change of a BallProgress, and of the end of its progress animation.
 */
public interface ProgressAnimationListener {
    void onProgressChanged(float progress);

    void onAnimationEnd();
}
