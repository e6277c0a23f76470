// Stand-in for the Google Maps SDK (not usable without Google Play services): base type of a line pattern piece.
package com.google.android.gms.maps.model;

public class PatternItem {
    protected PatternItem() {
    }
}
