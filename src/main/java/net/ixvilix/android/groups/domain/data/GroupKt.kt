/*
 * Collects the distinct logins whose address has device id 1.
 */
package net.ixvilix.android.groups.domain.data

import net.ixvilix.android.groups.domain.UserAddress

fun List<UserAddress>.getDeviceOneLogins() : List<String> {
    // toSet removes duplicate logins and keeps first-seen order; an empty list gives an empty
    // result.
    return this.filter { userAddress ->  userAddress.deviceId == 1}.map { userAddress -> userAddress.login }.toSet().toList()
}
