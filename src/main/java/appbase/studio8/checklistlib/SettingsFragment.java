/*
 * Builds the settings page by inflating its layout and passing its adGrid view to AdMobUtil with
 * the CheckList ad config.
 */
package appbase.studio8.checklistlib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appbase.studio8.sharelib.utils.AdMobUtil;

public class SettingsFragment extends Fragment {

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    public SettingsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        // Ads are set up inside onCreateView, after inflation, so R.id.adGrid can be found in the
        // new view before it is returned.
        setupAds(v);
        return v;
    }

    private void setupAds(View v) {
        AdMobUtil.showAd(AdMobUtil.AdConfig.CheckList, v.findViewById(R.id.adGrid));
    }
}
