/*
 * Lists three map display types, each carrying a string that is the same as its name.
 */
package net.ixvilix.android.core.db

enum class MapType(@JvmField val `val`: String) {
    NORMAL("NORMAL"),
    SATELLITE("SATELLITE"),
    HYBRID("HYBRID");

}
