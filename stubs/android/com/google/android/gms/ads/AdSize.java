// Stand-in for AdMob's AdSize (the ads SDK is not served here).
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
