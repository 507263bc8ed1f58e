/*
 * Converts domain User and Master objects into WsUserDTO. Both mappers fill the constructor, then
 * copy version and versionCompatibility inside apply. A null last location makes lat, lng,
 * accuracy and the timestamp zero. JvmName keeps Java callers seeing these functions on the class
 * WsUserDTOKt.
 */
@file:JvmName("WsUserDTOKt")

package net.ixvilix.android.users.data.dto

import net.ixvilix.android.users.domain.data.Master
import net.ixvilix.android.users.domain.data.User

/**
 * In this User variant, pid is always 0, system falls back to ANDROID when it is null, and the
 * online state comes from the user.
 */
fun User.toWsUserDto(): WsUserDTO {
    return WsUserDTO(
        pid = 0L,
        address = this.lastLocation?.address,
        login = this.login,
        name = this.name,
        avatarUrl = this.avatarUrl,
        type = UserType.HUMAN,
        isChild = this.isChild,
        system = this.system ?: "ANDROID",
        premiumType = "",
        battery = this.battery,
        parent = null,
        qualities = emptySet(),
        permissions = this.permissions,
        lat = this.lastLocation?.lat ?: 0.0,
        lng = this.lastLocation?.lng ?: 0.0,
        accuracy = this.lastLocation?.accuracy ?: 0,
        locationTs = this.lastLocation?.date?.time ?: 0L,
        privateKey = this.privateKey,
        isOnline = this.isOnline
    ).apply {
        // The label is needed because plain this inside apply is the new DTO, so version = version
        // would copy the DTO's value onto itself.
        version = this@toWsUserDto.version
        versionCompatibility = this@toWsUserDto.versionCompatibility
    }
}

/**
 * In this Master variant, pid comes from the master, while login and the online state come from
 * the caller.
 */
fun Master.toWsUserDto(isOnline: Boolean, masterLogin: String): WsUserDTO {
    return WsUserDTO(
        pid = this.pid,
        address = this.lastLocation?.address,
        login = masterLogin,
        name = this.name,
        avatarUrl = this.avatarUrl,
        type = UserType.HUMAN,
        isChild = this.isChild,
        system = this.system,
        premiumType = "",
        battery = this.battery,
        parent = null,
        qualities = emptySet(),
        permissions = this.permissions,
        lat = this.lastLocation?.lat ?: 0.0,
        lng = this.lastLocation?.lng ?: 0.0,
        accuracy = this.lastLocation?.accuracy ?: 0,
        locationTs = this.lastLocation?.date?.time ?: 0L,
        privateKey = this.privateKey,
        isOnline = isOnline
    ).apply {
        version = this@toWsUserDto.version
        versionCompatibility = this@toWsUserDto.versionCompatibility
    }
}
