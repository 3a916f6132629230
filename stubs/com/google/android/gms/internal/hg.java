// Stand-in for the ads SDK, which no registry serves: the request parameters of the search ads.
package com.google.android.gms.internal;

public final class hg {
}
