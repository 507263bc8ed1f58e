/*
 * Converts between the domain UserAddress and its stored form by copying login and deviceId. Both
 * functions are internal, so only this module can call them.
 */
@file:JvmName("UserAddressDBOKt")

package net.ixvilix.android.groups.data.dbo

import net.ixvilix.android.groups.domain.UserAddress

internal fun UserAddress.toDbo(): UserAddressDBO {
    return UserAddressDBO(
        login = login,
        deviceId = deviceId
    )
}

internal fun UserAddressDBO.toUserAddress(): UserAddress {
    return UserAddress(
        login = login,
        deviceId = deviceId
    )
}
