/*
 * Lists six location activity kinds; entries carry no data beyond their names and ordinals.
 */
package net.ixvilix.android.core.db

enum class LocationActivityType {
    UNKNOWN,
    IN_VEHICLE,
    ON_BICYCLE,
    WALKING,
    RUNNING,
    UNKNOWN_SERVICE
}
