/*
 * Remote calls for task sync and group management; the four group operations share one parameter
 * list (private key, admin, calendar id, members) and return nothing.
 */
package net.ixvilix.android.task.data.api

import net.ixvilix.android.task.data.dto.WsSyncTasks

interface TaskNetworkDataSource {
    fun syncTasks(syncTasks: WsSyncTasks)
    fun createGroup(privateKey: String, admin: Int, calendarId: String, members: String)
    fun updateGroup(privateKey: String, admin: Int, calendarId: String, members: String)
    fun deleteGroup(privateKey: String, admin: Int, calendarId: String, members: String)
    fun inviteMember(privateKey: String, admin: Int, calendarId: String, members: String)
}
