// Stand-in for the ads SDK, which no registry serves: a search ad request holding its parameters.
package com.google.android.gms.ads.search;

import com.google.android.gms.internal.hg;

public final class b {
    private final hg a = new hg();

    public hg o() {
        return a;
    }
}
