// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served; a native map engine): plain in-memory version that lets the app's marker, camera and route code run.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;

import java.util.ArrayList;
import java.util.List;

/** Holds its objects in drawing order; tap listeners are kept for the objects of this collection. */
public class MapObjectCollection extends MapObject {
    private final List<MapObject> children = new ArrayList<>();
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    MapObjectCollection(MapObjectCollection parent) {
        super(parent);
    }

    public PlacemarkMapObject addPlacemark(Point point) {
        return add(new PlacemarkMapObject(this, point));
    }

    public CircleMapObject addCircle(Circle circle, int strokeColor, float strokeWidth, int fillColor) {
        return add(new CircleMapObject(this, circle, strokeColor, strokeWidth, fillColor));
    }

    public PolylineMapObject addPolyline(Polyline polyline) {
        return add(new PolylineMapObject(this, polyline));
    }

    public MapObjectCollection addCollection() {
        return add(new MapObjectCollection(this));
    }

    private <T extends MapObject> T add(T object) {
        children.add(object);
        return object;
    }

    /** Removes a direct child or one held by a nested collection. */
    public void remove(MapObject object) {
        if (!children.remove(object)) {
            for (MapObject child : children) {
                if (child instanceof MapObjectCollection) {
                    ((MapObjectCollection) child).remove(object);
                }
            }
        }
    }

    public void clear() {
        children.clear();
    }

    public void addTapListener(MapObjectTapListener listener) {
        tapListeners.add(listener);
    }
}
