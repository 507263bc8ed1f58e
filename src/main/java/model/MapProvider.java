/*
 * Map providers, each holding a string equal to its constant name, which getVal returns.
 */
package model;

public enum MapProvider {
    GOOGLE("GOOGLE"),
    OSM("OSM"),
    YANDEX("YANDEX"),
    MAPBOX("MAPBOX");

    private String val;
    private MapProvider(String val) {
        this.val = val;
    }
    public String getVal() {
        return val;
    }
}
