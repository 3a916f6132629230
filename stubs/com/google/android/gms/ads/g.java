// Stand-in for the ads SDK, which no registry serves: its start-up with the app id.
package com.google.android.gms.ads;

import android.content.Context;

public final class g {
    // There is no ad service to start here.
    public static void a(Context context, String appId) {
    }
}
