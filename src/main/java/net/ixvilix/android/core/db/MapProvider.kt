/*
 * Lists four map providers, each carrying a string that is the same as its own name.
 */
package net.ixvilix.android.core.db

enum class MapProvider(@JvmField val `val`: String) {
    GOOGLE("GOOGLE"),
    OSM("OSM"), //OpenStreetMaps
    YANDEX("YANDEX"),
    MAPBOX("MAPBOX");

}
