// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served; a native map engine): plain in-memory version that lets the app's marker, camera and route code run.
package com.yandex.mapkit.geometry;

public class Point {
    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
