// Stand-in for the Google Maps SDK (not usable without Google Play services): an empty fragment that hands out one GoogleMap stand-in, draws nothing.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Posts the callback to the main looper; it runs with this fragment's map unless the fragment is gone by then. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    /** For tests: the map this fragment hands to getMapAsync callbacks. */
    public GoogleMap getMap() {
        return map;
    }
}
