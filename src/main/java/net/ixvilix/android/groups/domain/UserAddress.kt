/*
 * Holds a login and an integer device id; equality compares both.
 */
package net.ixvilix.android.groups.domain

data class UserAddress (
    val login: String,
    val deviceId: Int
)
