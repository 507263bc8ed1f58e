// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served; a native map engine): plain in-memory version that lets the app's marker, camera and route code run.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
