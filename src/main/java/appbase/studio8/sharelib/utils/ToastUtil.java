/*
 * Shows text in a short-duration toast for the given context.
 */
package appbase.studio8.sharelib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
