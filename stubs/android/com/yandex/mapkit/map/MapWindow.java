// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served; a native map engine): plain in-memory version that lets the app's marker, camera and route code run.
package com.yandex.mapkit.map;

import android.view.View;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;

/** Web-Mercator projection of the camera onto the view (256 px world at zoom 0; azimuth and tilt not applied). */
public class MapWindow {
    private final Map map;
    private final View view;

    public MapWindow(Map map, View view) {
        this.map = map;
        this.view = view;
    }

    public Map getMap() {
        return map;
    }

    public int width() {
        return view.getWidth();
    }

    public int height() {
        return view.getHeight();
    }

    public ScreenPoint worldToScreen(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.getZoom());
        double x = mercatorX(point.getLongitude(), size) - mercatorX(camera.getTarget().getLongitude(), size);
        double y = mercatorY(point.getLatitude(), size) - mercatorY(camera.getTarget().getLatitude(), size);
        return new ScreenPoint((float) (x + width() / 2.0), (float) (y + height() / 2.0));
    }

    public Point screenToWorld(ScreenPoint screenPoint) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.getZoom());
        double x = mercatorX(camera.getTarget().getLongitude(), size) + screenPoint.getX() - width() / 2.0;
        double y = mercatorY(camera.getTarget().getLatitude(), size) + screenPoint.getY() - height() / 2.0;
        double lng = x / size * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new Point(lat, lng);
    }

    private static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    private static double mercatorX(double lng, double size) {
        return (lng + 180.0) / 360.0 * size;
    }

    private static double mercatorY(double lat, double size) {
        double phi = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat)));
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * size;
    }
}
