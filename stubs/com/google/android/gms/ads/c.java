// Stand-in for the ads SDK, which no registry serves: an ad request, made by its builder c.a.
package com.google.android.gms.ads;

public final class c {

    public static final class a {
        public c a() {
            return new c();
        }
    }
}
