// Stand-in for the Google Maps SDK (not usable without Google Play services): a dot in a line pattern; all dots are equal.
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
    public Dot() {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Dot;
    }

    @Override
    public int hashCode() {
        return Dot.class.hashCode();
    }

    @Override
    public String toString() {
        return "Dot";
    }
}
