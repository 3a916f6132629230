/*
 * Sends plain text through the system share chooser. shareApp builds that text from a localized
 * prefix plus the current market channel's app name and store link.
 */
package appbase.studio8.sharelib.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import appbase.studio8.sharelib.R;

public class ShareUtil {

    public static void shareText(@NonNull Context context, String text, String title) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        if (text != null) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        }
        context.startActivity(Intent.createChooser(sendIntent, title));
    }

    public static void shareApp(Context context, String chooseTitle) {
        MarketChannel mc = MarketChannel.getCurrent(context);
        // With prefix P, name N and link L the text is "P [N] L"; an app missing from the link
        // table gives "P [N] " ending in a space.
        String text = context.getString(R.string.trythisapp) +
                String.format(" [%s] %s", mc.getAppName(context), mc.getAppLink(context));
        shareText(context, text, chooseTitle);
    }
}
