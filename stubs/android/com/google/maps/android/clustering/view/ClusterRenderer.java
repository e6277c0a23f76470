// Stand-in for the Google Maps Android utility library (android-maps-utils): draws a ClusterManager's items on the map.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;

public interface ClusterRenderer<T extends ClusterItem> {
    /** Replaces the markers drawn so far with one marker per item. */
    void renderItems(Collection<T> items);
}
