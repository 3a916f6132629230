/*
 * Resolves resources by name in the app's own package through getIdentifier, which returns 0 when
 * no resource matches.
 */
package appbase.studio8.sharelib.utils;

import android.content.Context;

public class ResourceUtil {

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static String getString(Context context, String name) {
        // An unknown name gives ID 0, for which getString throws Resources.NotFoundException.
        return context.getString(getStringId(context, name));
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
