/*
 * Enumerates app stores and maps each to a store app package and to per-app store page links.
 * getCurrent picks the store from the APPCHANNEL manifest value read by ChannelUtil. openMarket
 * launches a market-scheme intent bound to the current store's app when that app is installed, and
 * otherwise opens the web link from the static table. ShareUtil uses getAppName and getAppLink to
 * build its share text.
 */
package appbase.studio8.sharelib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import appbase.studio8.sharelib.resolver.PackageResolver;
import appbase.studio8.sharelib.views.button.MyApp;

import java.util.HashMap;
import java.util.Map;

public enum MarketChannel {

    GOOGLE("google"),
    BAIDU("baidu"),
    TENCENT("tencent");

    /**
     * Keyed first by app package name from MyApp.AppType.getPackageName, then by channel key. The
     * inner maps are raw, so getLink reads their values back through an unchecked cast.
     */
    private static final Map<String, Map> marketLinks = buildMarketLinks();

    private static Map buildMarketLinks() {
        Map<String, Map> allLinks;
        // While this field initializer runs, marketLinks is still null, so a fresh table is built
        // here.
        if(marketLinks == null) {
            allLinks = new HashMap<>();

            Map l;
            l = new HashMap();
            l.put("google", "https://market.android.com/details?id=appbase.studio8.coolshortcut");
            l.put("tencent", "http://android.myapp.com/myapp/detail.htm?apkName=appbase.studio8.coolshortcut");
            l.put("baidu", "http://apk.91.com/Soft/Android/appbase.studio8.coolshortcut.html");
            allLinks.put(MyApp.AppType.getPackageName(MyApp.AppType.App_CoolShortcut), l);

            l = new HashMap();
            l.put("google", "https://market.android.com/details?id=appbase.studio8.iq200");
            l.put("tencent", "http://android.myapp.com/myapp/detail.htm?apkName=appbase.studio8.iq200");
            l.put("baidu", "http://apk.91.com/Soft/Android/appbase.studio8.iq200.html");
            allLinks.put(MyApp.AppType.getPackageName(MyApp.AppType.App_IQ200), l);

            l = new HashMap();
            l.put("google", "https://market.android.com/details?id=appbase.studio8.checklist");
            l.put("tencent", "http://android.myapp.com/myapp/detail.htm?apkName=appbase.studio8.checklist");
            l.put("baidu", "http://apk.91.com/Soft/Android/appbase.studio8.checklist.html");
            allLinks.put(MyApp.AppType.getPackageName(MyApp.AppType.App_CheckList), l);

            l = new HashMap();
            l.put("google", "https://market.android.com/details?id=appbase.studio8.torch");
            l.put("tencent", "http://android.myapp.com/myapp/detail.htm?apkName=appbase.studio8.torch");
            l.put("baidu", "http://apk.91.com/Soft/Android/appbase.studio8.torch.html");
            allLinks.put(MyApp.AppType.getPackageName(MyApp.AppType.App_Torch), l);

        } else {
            allLinks = marketLinks;
        }
        return allLinks;
    }

    private String channelKey;

    MarketChannel(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getChannelKey() {
        return channelKey;
    }

    /**
     * An unknown key falls back to the same package as GOOGLE.
     */
    public String getStorePackage() {
        String storePkg;
        switch (channelKey) {
            case "google":
                storePkg = "com.android.vending";
                break;
            case "tencent":
                storePkg = "com.tencent.android.qqdownloader";
                break;
            case "baidu":
                storePkg = "com.baidu.appsearch";
                break;
            default:
                storePkg = "com.android.vending";
                break;
        }
        return storePkg;
    }

    /**
     * Returns an empty string rather than null when either the package or the channel is absent.
     * For example, a package not in the table yields "", and openMarket then opens nothing.
     */
    public String getLink(String project) {
        String link = "";

        if(marketLinks.containsKey(project)) {
            Map<String, String> links = marketLinks.get(project);
            if(links.containsKey(channelKey)) {
                link = links.get(channelKey);
            }
        }

        return link;
    }

    public String getAppName(Context context) {
        // Looks up the label through its resource ID. If the label is a literal rather than a
        // resource, labelRes is 0 and getString throws Resources.NotFoundException.
        return context.getResources().getString(context.getApplicationInfo().labelRes);
    }

    /**
     * Uses the running app's own package, so the link is empty for any app not listed in the
     * table.
     */
    public String getAppLink(Context context) {
        return getLink(context.getPackageName());
    }

    /**
     * Only the constant's key is lowercased, not the manifest value. So "Baidu" in the manifest
     * matches nothing and the result falls back to GOOGLE, as it also does for the empty string
     * returned when no channel is set.
     */
    public static MarketChannel getCurrent(Context context) {
        MarketChannel current = GOOGLE;
        String appChannel = ChannelUtil.getChannel(context);

        for(MarketChannel mc : MarketChannel.values()) {
            if(mc.getChannelKey().toLowerCase().equals(appChannel)) {
                current = mc;
                break;
            }
        }

        return current;
    }

    /**
     * Without the store app, this opens the web link for pkg, and does nothing when no link exists.
     */
    public static void openMarket(Context context, String pkg) {
        // The store package follows from the channel, and whether that store app is installed
        // decides between launching the store app and opening a browser link.
        String marketPkg = getCurrentStorePackage(context);
        boolean installed = isInstalled(context, marketPkg);

        if(!installed) {

            MarketChannel mc = getCurrent(context);

            // The empty check keeps startActivity from running without a target when the table has
            // no link for this package and channel.
            if(!StringUtil.isEmpty(mc.getLink(pkg))) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        mc.getLink(pkg)
                )));
            }

        } else {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Pairing the market scheme with setPackage limits resolution to the chosen store
                // app. The chooser has an empty title, and failures such as no matching activity
                // are printed and swallowed.
                intent.setData(Uri.parse("market://details?id=" + pkg));

                intent.setPackage(marketPkg);
                context.startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static String getCurrentStorePackage(Context context) {
        return getCurrent(context).getStorePackage();
    }

    /**
     * openMarket uses this to choose between the store app and the web link.
     */
    public static boolean isInstalled(Context context, String packageName) {
        return PackageResolver.resolvePackage(context, packageName) != null;
    }
}
