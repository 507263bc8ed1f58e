// Host support for the map stand-ins (HostGoogleMaps, HostMapLibre): the Web Mercator projection both engines use,
// with a world 256 px wide at zoom 0, between coordinates and the pixels of a view centred on the camera target.
package maps;

final class Mercator {
    private Mercator() {
    }

    private static double world(double zoom) {
        return 256 * Math.pow(2, zoom);
    }

    /** {x, y} of a coordinate on the world at this zoom. */
    static double[] toWorld(double lat, double lng, double zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05113, Math.min(85.05113, lat))));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[]{(lng + 180) / 360 * world(zoom), y * world(zoom)};
    }

    /** {lat, lng} of a point of the world at this zoom. */
    static double[] fromWorld(double x, double y, double zoom) {
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world(zoom)))));
        return new double[]{lat, x / world(zoom) * 360 - 180};
    }

    /** {x, y} on a width x height view whose centre shows (centreLat, centreLng). */
    static double[] toScreen(double lat, double lng, double centreLat, double centreLng, double zoom, int width, int height) {
        double[] point = toWorld(lat, lng, zoom);
        double[] centre = toWorld(centreLat, centreLng, zoom);
        return new double[]{point[0] - centre[0] + width / 2.0, point[1] - centre[1] + height / 2.0};
    }

    /** {lat, lng} at (x, y) on a width x height view whose centre shows (centreLat, centreLng). */
    static double[] fromScreen(double x, double y, double centreLat, double centreLng, double zoom, int width, int height) {
        double[] centre = toWorld(centreLat, centreLng, zoom);
        return fromWorld(centre[0] + x - width / 2.0, centre[1] + y - height / 2.0, zoom);
    }

    /** The largest zoom at which the span (south, west)-(north, east) fits into width x height. */
    static double zoomToFit(double south, double west, double north, double east, int width, int height) {
        double[] sw = toWorld(south, west, 0);
        double[] ne = toWorld(north, east, 0);
        double dx = Math.max(Math.abs(ne[0] - sw[0]), 1e-9);
        double dy = Math.max(Math.abs(sw[1] - ne[1]), 1e-9);
        return Math.max(0, Math.min(21, Math.log(Math.min(width / dx, height / dy)) / Math.log(2)));
    }
}
