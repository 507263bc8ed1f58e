/*
 * Maps a stored UserDBO to the domain User, copying each field directly except name, which goes
 * through the StringResolver.
 */
package net.ixvilix.android.users.data.dbo

import net.ixvilix.android.core.utils.text.StringResolver
import net.ixvilix.android.users.domain.data.User

/**
 * Unlike the master conversion, login, deviceId, lastUpdated, isOnline, skdm and the version
 * fields all come from the stored row.
 */
fun UserDBO.toUser(stringResolver: StringResolver) = User (
    login = this.login,
    deviceId = this.deviceId,
    name = stringResolver.resolve(this.name),
    avatarUrl = this.avatarUrl,
    isChild = this.isChild,
    system = this.system,
    battery = this.battery,
    permissions = this.permissions,
    lastLocation = this.lastLocation,
    privateKey = this.privateKey,
    lastUpdated = this.lastUpdated,
    isOnline = this.isOnline,
    isShowLocation = this.isShowLocation,
    skdm = this.skdm,
    version = this.version,
    versionCompatibility = this.versionCompatibility
)
