// Stand-in for the Google Maps SDK (not usable without Google Play services): callback that receives the map stand-in.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
