// Stand-in for the Google Maps SDK (not usable without Google Play services): a gap of some length (pixels) in a line pattern.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public final float length;

    public Gap(float length) {
        this.length = length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Gap && Float.compare(((Gap) o).length, length) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(length);
    }

    @Override
    public String toString() {
        return "Gap(" + length + ")";
    }
}
