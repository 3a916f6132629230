/*
 * Places a banner ad view into a caller-supplied container, picking the app ID and ad unit ID from
 * an AdConfig constant. A static flag lets the one-time call at the top of showAd run only on the
 * first showAd in the process. Every call still creates a new AdView, adds it to the parent and
 * starts its load. The two-argument showAd delegates with unit index 0.
 */
package appbase.studio8.sharelib.utils;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public class AdMobUtil {

    /**
     * Each constant maps to one app ID and an array of ad unit IDs; the default branch falls
     * through to the CoolIcons values.
     */
    public enum AdConfig {
        CoolIcons,
        CheckList,
        Iq200;

        public String getAppId() {
            String appId;
            switch (this) {
                case CheckList:
                    appId = "YOUR_ADMOB_APP_ID_CHECKLIST";
                    break;
                case Iq200:
                    appId = "YOUR_ADMOB_APP_ID_IQ200";
                    break;
                default:
                case CoolIcons:
                    appId = "YOUR_ADMOB_APP_ID_COOLICONS";
                    break;
            }
            return appId;
        }

        /**
         * Each branch builds a one-element array, so only unitIndex 0 is valid; any other index
         * throws ArrayIndexOutOfBoundsException when showAd indexes the array.
         */
        public String[] getAdUnitIds() {
            String[] adUnitIds;
            switch (this) {
                case CheckList:
                    adUnitIds = new String[]{
                            "YOUR_ADMOB_AD_UNIT_ID_CHECKLIST",
                    };
                    break;
                case Iq200:
                    adUnitIds = new String[]{
                            "YOUR_ADMOB_AD_UNIT_ID_IQ200",
                    };
                    break;
                default:
                case CoolIcons:
                    adUnitIds = new String[]{
                            "YOUR_ADMOB_AD_UNIT_ID_COOLICONS",
                    };
                    break;
            }
            return adUnitIds;
        }
    }

    /**
     * Static and shared by all configs, so after the first showAd, a later call with a different
     * AdConfig skips this step and its app ID is not passed.
     */
    private static boolean adInitialized = false;

    public static void showAd(AdConfig config, ViewGroup parent) {
        showAd(config, parent, 0);
    }


    public static void showAd(AdConfig config, ViewGroup parent, int unitIndex) {
        Log.d("AdMobUtil", "initAd: ");
        if(!adInitialized) {
            com.google.android.gms.ads.g.a(parent.getContext(), config.getAppId());
            adInitialized = true;
        }

        // Create an ad.
        AdView adView = new AdView(parent.getContext());
        adView.setAdSize(com.google.android.gms.ads.d.a);
        adView.setAdUnitId(config.getAdUnitIds()[unitIndex]);

        // The view is attached before its load begins, and repeated calls stack more ad views into
        // the same parent.
        parent.addView(adView);

        // Start loading the ad.
        com.google.android.gms.ads.c adRequest = new com.google.android.gms.ads.c.a()
                .a();

        adView.loadAd(adRequest);
    }
}
