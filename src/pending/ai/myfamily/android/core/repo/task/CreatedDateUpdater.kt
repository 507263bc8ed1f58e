/*
 * Stores a new created date for one task id through the task DAO when update() is called.
 */
package ai.myfamily.android.core.repo.task

import java.util.Date

internal class CreatedDateUpdater(
    private val dataSource: TaskDatabaseDataSourceImpl,
    private val taskId: String, private val createdDate: Date) {
    fun update() {
        dataSource.taskDao.updateCreatedDate(taskId, createdDate)
    }

}
