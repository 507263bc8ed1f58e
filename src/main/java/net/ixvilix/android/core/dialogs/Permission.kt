/*
 * Lists two permissions, camera and microphone; the enum is private, so it is visible only inside
 * this file.
 */
package net.ixvilix.android.core.dialogs

private enum class Permission {
    CAMERA, MICROPHONE
}
