// Stand-in for AdMob's InitializationStatus (the ads SDK is not served here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
