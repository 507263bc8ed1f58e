/*
 * Saves one task through the task DAO, then asks the alarm scheduler to schedule task
 * notifications, in that order.
 */
package ai.myfamily.android.core.repo.task

import ai.myfamily.android.core.db.model.toTaskDbo
import net.ixvilix.android.task.data.dto.TaskDto

private class SaveTaskBlock(private val dataSource: TaskDatabaseDataSourceImpl, private val dto: TaskDto) {
    suspend operator fun invoke() {
        dataSource.taskDao.saveTask(dto.toTaskDbo())
        dataSource.alarmScheduler.scheduleTaskNotification()
    }
}
