/*
 * Maps a domain User onto the core OldUser model by copying profile, location, key and status
 * fields into a new instance.
 */
package ai.myfamily.android.core.repo

import ai.myfamily.android.core.model.OldUser
import net.ixvilix.android.users.domain.data.User

internal fun User.toOldUserModel(): OldUser {
    // Inside apply, bare names refer to the new OldUser, so the this@toOldUserModel qualifier is
    // what reads from the source User.
    return OldUser().apply {
        login = this@toOldUserModel.login
        name = this@toOldUserModel.name
        avatarUrl = this@toOldUserModel.avatarUrl
        isChild = this@toOldUserModel.isChild
        system = this@toOldUserModel.system
        battery = this@toOldUserModel.battery
        permissions = this@toOldUserModel.permissions
        isShowLocation = this@toOldUserModel.isShowLocation
        lastLocation = this@toOldUserModel.lastLocation
        privateKey = this@toOldUserModel.privateKey
        lastUpdated = this@toOldUserModel.lastUpdated
        isOnline = this@toOldUserModel.isOnline
        skdm = this@toOldUserModel.skdm
    }
}
