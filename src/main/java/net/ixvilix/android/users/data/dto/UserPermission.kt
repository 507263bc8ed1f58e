/*
 * Permission names, matched to JSON by their exact lowercase-first spelling.
 */
package net.ixvilix.android.users.data.dto

enum class UserPermission {
    camera,
    mic,
    push,
    background,
    location,
    activityRecognition,
    gps
}
