/*
 * Creates one b per instance; the package-private a() returns that b's o() result.
 */
package com.google.android.gms.ads.search;

import com.google.android.gms.internal.hg;

public final class a
{

    private b a = new b();

    public a()
    {
    }

    hg a()
    {
        return a.o();
    }
}
