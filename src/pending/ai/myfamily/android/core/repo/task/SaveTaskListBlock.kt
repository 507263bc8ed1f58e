/*
 * Stores a group's task list only when the incoming version is newer than the recorded one. It
 * then records the new version and reschedules task notifications.
 */
package ai.myfamily.android.core.repo.task

import ai.myfamily.android.core.db.model.toTaskDbo
import net.ixvilix.android.task.data.dto.TaskDto

private class SaveTaskListBlock(
    private val dataSource: TaskDatabaseDataSourceImpl,
    private val groupId: String,
    private val tasksVersion: Int,
    private val tasks: ArrayList<TaskDto>
) {
    suspend operator fun invoke() {
        val group = dataSource.groupDatasource.deleteGroup(groupId)

        // A null group counts as version 0. For example, a stored 5 with an incoming 5 or 3
        // returns early, an incoming 6 saves, and an incoming 0 never skips.
        val version = group?.tasksVersion ?: 0
        // Skip when the stored tasks are already at this version or newer
        if (version >= tasksVersion && tasksVersion != 0) return
        dataSource.taskDao.saveTask(tasks.map { it.toTaskDbo() })
        dataSource.groupDatasource.updateTasksVersion(groupId, tasksVersion)
        dataSource.alarmScheduler.scheduleTaskNotification()
    }
}
