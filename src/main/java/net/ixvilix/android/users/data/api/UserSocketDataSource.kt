/*
 * Defines a callback for user updates arriving through a socket.
 */
package net.ixvilix.android.users.data.api

import net.ixvilix.android.users.data.dto.WsUserDTO

interface UserSocketDataSource {
    /**
     * All three parameters are nullable, so implementations must handle a missing version, user or
     * login.
     */
    fun onUserUpdated(version: String?, user: WsUserDTO?, login: String?)
}
