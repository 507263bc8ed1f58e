package net.ixvilix.android.task.domain.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.ixvilix.android.task.data.api.ActionReceiver
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource
import net.ixvilix.android.task.data.dto.toTaskModel

/**
 * Forwards each emission of the group tasks flow for the group to actionListener as a
 * TasksUpdated action.
 */
internal class TaskUpdateListener(
    private val databaseDataSource: TaskDatabaseDataSource
) {

    /**
     * Holds only the most recent launch; the owner cancels the collection through it.
     */
    var job: Job? = null
    var actionListener: ActionReceiver? = null
    /**
     * Collection and onReceive calls run on the main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    fun startListeningForGroup(groupId: String) {
        job = scope.launch {
            databaseDataSource.getGroupTasksFlow(groupId)
                .collect { tasks ->
                    // The handler is read on every emission, so updates are dropped while none is set
                    actionListener?.onReceive(TaskBootstrapper.Action.TasksUpdated(tasks.map { it.toTaskModel() }))
                }
        }
    }
}
