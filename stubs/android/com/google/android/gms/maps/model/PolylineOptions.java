// Stand-in for the Google Maps SDK (not usable without Google Play services): fluent holder of a line's points and style.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private Cap startCap;
    private Cap endCap;
    private List<PatternItem> pattern;

    public PolylineOptions() {
    }

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions startCap(Cap cap) {
        this.startCap = cap;
        return this;
    }

    public PolylineOptions endCap(Cap cap) {
        this.endCap = cap;
        return this;
    }

    public PolylineOptions pattern(List<PatternItem> pattern) {
        this.pattern = pattern;
        return this;
    }

    /** The live list of points (the app reads it while adding). */
    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    /** The cap set by startCap, or null. */
    public Cap getStartCap() {
        return startCap;
    }

    /** The cap set by endCap, or null. */
    public Cap getEndCap() {
        return endCap;
    }

    /** The pattern set by pattern, or null for a solid line. */
    public List<PatternItem> getPattern() {
        return pattern;
    }
}
