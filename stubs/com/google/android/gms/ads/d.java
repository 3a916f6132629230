// Stand-in for the ads SDK, which no registry serves: an ad size; a is the 320x50 dp banner.
package com.google.android.gms.ads;

public final class d {
    public static final d a = new d(320, 50);

    final int width;
    final int height;

    d(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
