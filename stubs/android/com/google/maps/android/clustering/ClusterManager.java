// Stand-in for the Google Maps Android utility library (android-maps-utils): keeps items and, on cluster(), draws
// each as one marker through its renderer (no grouping, synchronous); a camera idle re-clusters only when the
// zoom changed since the last clustering.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    private final List<T> items = new ArrayList<>();
    private final GoogleMap map;
    private Float clusteredZoom;
    private final MarkerManager markerManager;
    private final MarkerManager.Collection markers;
    private ClusterRenderer<T> renderer;

    /** The marker manager it creates becomes the map's info-window click listener. */
    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        markerManager = new MarkerManager(map);
        markers = markerManager.newCollection();
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    public void clearItems() {
        items.clear();
    }

    public boolean addItem(T item) {
        return items.add(item);
    }

    /** Redraws the markers from the current items. */
    public void cluster() {
        clusteredZoom = map.getCameraPosition().zoom;
        renderer.renderItems(new ArrayList<>(items));
    }

    /** Re-clusters only when the zoom changed since the last clustering: a pan alone redraws nothing. */
    @Override
    public void onCameraIdle() {
        if (clusteredZoom == null || clusteredZoom != map.getCameraPosition().zoom) {
            cluster();
        }
    }

    /** Returns false: the stand-in has no cluster or item click listeners, so the map's default handling applies. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /** For tests: the items added since the last clearItems(). */
    public Collection<T> getItems() {
        return new ArrayList<>(items);
    }
}
