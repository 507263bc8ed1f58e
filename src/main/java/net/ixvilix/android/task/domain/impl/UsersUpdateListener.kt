/*
 * Turns two database user flows into actions for actionListener: one for the users of a group and
 * one for a list of logins. Each flow is collected in its own coroutine on the Main dispatcher,
 * and its Job is kept in a separate field as the handle for cancelling that collector.
 */
package net.ixvilix.android.task.domain.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.filterNotNull
import net.ixvilix.android.task.data.api.ActionReceiver
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource
import net.ixvilix.android.task.data.dto.toUser
import net.ixvilix.android.task.presentation.impl.StringResolverImpl

internal class UsersUpdateListener(
    private val databaseDataSource: TaskDatabaseDataSource,
    private val stringResolver: StringResolverImpl
) {


    var groupJob: Job? = null
    var loginsJob: Job? = null
    var actionListener: ActionReceiver? = null
    private val scope = CoroutineScope(Dispatchers.Main)

    fun startListeningForGroup(groupId: String) {
        // Users are mapped with toUser; nothing is sent while actionListener is null.
        groupJob = scope.launch {
            // filterNotNull drops null emissions of the group users list, so only non-null lists
            // are mapped and sent.
            databaseDataSource.getGroupUsersFlow(groupId).filterNotNull()
                .collect { users ->
                    actionListener?.onReceive(TaskBootstrapper.Action.GroupUsersUpdated(users.map { it.toUser(stringResolver) }))
                }
        }
    }

    fun startListeningForLogins(logins: List<String>) {
        loginsJob = scope.launch {
            // These results go out as AdvancedUsersUpdated, kept apart from the GroupUsersUpdated
            // action of the group collector.
            databaseDataSource.getUsersFlow(logins)
                .collect { users ->
                    actionListener?.onReceive(TaskBootstrapper.Action.AdvancedUsersUpdated(users.map { it.toUser(stringResolver) }))
                }
        }
    }
}
