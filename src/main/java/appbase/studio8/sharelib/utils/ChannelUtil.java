/*
 * Reads the APPCHANNEL meta-data entry from the app's own manifest and returns it as a string, or
 * an empty string when the entry is missing or the lookup fails.
 */
package appbase.studio8.sharelib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtil {

    public static String getChannel(Context context) {
        String channel = readMetaData(context, "APPCHANNEL");
        return channel != null ? channel : "";
    }

    private static String readMetaData(Context context, String key) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // metaData is null when the manifest declares no meta-data; the resulting
            // NullPointerException is caught below and yields null. Non-string values are
            // converted with toString.
            Object value = applicationInfo.metaData.get(key);
            return value != null ? value.toString() : null;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
