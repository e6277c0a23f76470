// Stand-in for the Google Maps Android utility library (android-maps-utils): spherical geometry helpers the app uses.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

public final class SphericalUtil {
    private SphericalUtil() {
    }

    /** Initial great-circle bearing from one point to another, in degrees within [-180, 180); 0 is north, 90 east. */
    public static double computeHeading(LatLng from, LatLng to) {
        double phi1 = Math.toRadians(from.latitude);
        double phi2 = Math.toRadians(to.latitude);
        double deltaLambda = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(deltaLambda) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(deltaLambda);
        double heading = Math.toDegrees(Math.atan2(y, x));
        if (heading >= 180.0) {
            heading -= 360.0;
        } else if (heading < -180.0) {
            heading += 360.0;
        }
        return heading;
    }
}
