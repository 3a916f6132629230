package appbase.studio8.sharelib.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * Rounds to the nearest pixel: density 1.5 and 15dp give 23.
     */
    public static int dipToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
