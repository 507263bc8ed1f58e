// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served; a native map engine): plain in-memory version that lets the app's marker, camera and route code run.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Circle;

public class CircleMapObject extends MapObject {
    private final Circle geometry;
    private final int strokeColor;
    private final float strokeWidth;
    private final int fillColor;

    CircleMapObject(MapObjectCollection parent, Circle geometry, int strokeColor, float strokeWidth, int fillColor) {
        super(parent);
        this.geometry = geometry;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.fillColor = fillColor;
    }

    public Circle getGeometry() {
        return geometry;
    }
}
