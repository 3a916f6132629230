/*
 * Holds one hg value in field a, which the public a() method returns.
 */
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.internal.hg;

public final class d
{

    private hg a;

    public d()
    {
    }

    public hg a()
    {
        return a;
    }
}
