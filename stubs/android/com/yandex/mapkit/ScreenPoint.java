// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served; a native map engine): plain in-memory version that lets the app's marker, camera and route code run.
package com.yandex.mapkit;

public class ScreenPoint {
    private final float x;
    private final float y;

    public ScreenPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
