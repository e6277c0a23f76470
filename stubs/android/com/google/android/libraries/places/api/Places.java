// Stand-in for the Places SDK (not served here): hands out a PlacesClient that searches the small
// place list of stubs/data/lugares.json; no API key is needed.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private Places() {
    }

    public static boolean isInitialized() {
        return true;
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
