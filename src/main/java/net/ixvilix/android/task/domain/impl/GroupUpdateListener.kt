/*
 * Watches the selected group in the database and forwards each non-null value, mapped to a group
 * model, as a GroupUpdated action to the current listener. startListening runs this collection on
 * the main dispatcher and keeps its job.
 */
package net.ixvilix.android.task.domain.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import net.ixvilix.android.task.data.api.ActionReceiver
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource
import net.ixvilix.android.task.data.dto.toGroup

internal class GroupUpdateListener(
    private val databaseDataSource: TaskDatabaseDataSource
) {
    private val scope = CoroutineScope(Dispatchers.Main)

    var job: Job? = null

    var actionListener: ActionReceiver? = null

    fun startListening() {
        job = scope.launch {
            // Null emissions are dropped, and the listener is read at each emission: a newly set
            // listener gets the next update, and a null listener drops it.
            databaseDataSource.getSelectedGroupFlow().filterNotNull().collect { group ->
                actionListener?.onReceive(
                    action = TaskBootstrapper.Action.GroupUpdated(
                        group = group.toGroup()
                    )
                )
            }
        }
    }

}
