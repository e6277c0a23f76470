// Stand-in for the Google Maps Android utility library (android-maps-utils): draws each item as one marker (no grouping)
// in the ClusterManager's marker collection; subclasses adjust each marker in onBeforeClusterItemRendered.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.collections.MarkerManager;

import java.util.Collection;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private final ClusterManager<T> clusterManager;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.clusterManager = clusterManager;
    }

    @Override
    public void renderItems(Collection<T> items) {
        MarkerManager.Collection markers = clusterManager.getMarkerCollection();
        markers.clear();
        for (T item : items) {
            MarkerOptions options = new MarkerOptions()
                    .position(item.getPosition())
                    .title(item.getTitle())
                    .snippet(item.getSnippet());
            onBeforeClusterItemRendered(item, options);
            markers.addMarker(options);
        }
    }

    /** Called for each item before its marker is added; the options already hold position, title and snippet. */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }
}
