/*
 * Watches the database's user stream for one group and turns each emission into a UsersUpdated
 * action, with users converted by UserMapper, on the main dispatcher.
 */
package net.ixvilix.android.voip.domain.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.ixvilix.android.voip.data.api.VoIpDatabaseDataSource
import net.ixvilix.android.voip.domain.mapper.UserMapper

class UsersUpdateListener(
    private val databaseDataSource: VoIpDatabaseDataSource,
    private val userMapper: UserMapper
) {

    private val scope = CoroutineScope(Dispatchers.Main)
    var listeningJob: Job? = null

    var actionHandler: ActionHandler? = null

    fun startListeningForGroup(groupId: String) {
        // Stops the previous group's collection first, so only one group delivers updates at a
        // time.
        listeningJob?.cancel()
        listeningJob = scope.launch {
            // Every emission yields a fresh ArrayList.
            databaseDataSource.observeUser(groupId).collect { users ->
                actionHandler?.onReceive(
                    VoIpBootstrapper.Action.UsersUpdated(
                        users.mapTo(ArrayList()) { user -> userMapper.toUser(user) }
                    )
                )
            }
        }
    }
}
