// Stand-in for the Google Maps SDK (not usable without Google Play services): a marker that keeps its settings, draws nothing.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private final float rotation;
    private final boolean flat;
    private Object tag;
    private boolean visible = true;
    private boolean removed;

    /** Copies the options' values (later changes to the options do not reach the marker). */
    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        rotation = options.getRotation();
        flat = options.isFlat();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isFlat() {
        return flat;
    }

    /** Takes the marker off its map. */
    public void remove() {
        removed = true;
    }

    /** For tests: the icon it was created with, or null. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** For tests: whether remove() was called (directly or through GoogleMap.clear()). */
    public boolean isRemoved() {
        return removed;
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", snippet=" + snippet + ", tag=" + tag + "}";
    }
}
