/*
 * Turns socket events into database writes: an acknowledgement sets a task's due date from its
 * time in milliseconds, and a sync replaces a group's tasks with a versioned list. Each call
 * launches its write in a new coroutine and returns at once, before the write has run.
 */
package net.ixvilix.android.task.data.impl

import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource
import net.ixvilix.android.task.data.api.TaskSocketDataSource
import net.ixvilix.android.task.data.dto.WsSyncTasks

internal class TaskSocketDataSourceImpl(
    private val databaseDataSource: TaskDatabaseDataSource
) : TaskSocketDataSource{

    private val scope = CoroutineScope(Dispatchers.IO)
    override fun sendTaskEvent(ackTime: Long, taskId: String) {
        GlobalScope.launch {
            databaseDataSource.updateTaskDueDate(
                taskJid = taskId,
                dueDate = Date(ackTime)
            )
        }
    }

    override fun onSyncTasks(tasks: WsSyncTasks) {
        GlobalScope.launch {
            // Enabled tasks come first, then disabled ones, in one list.
            databaseDataSource.updateTasksForGroup(
                tasks.groupId,
                ArrayList(tasks.enabledTasks + tasks.disabledTasks),
                tasks.tasksVersion
            )
        }
    }
}
