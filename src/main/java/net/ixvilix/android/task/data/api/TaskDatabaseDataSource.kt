/*
 * Local storage contract for tasks, groups and users: suspend calls for one-off reads and writes,
 * and Flow getters for observed data such as the selected group and group tasks.
 */
package net.ixvilix.android.task.data.api

import kotlinx.coroutines.flow.Flow
import net.ixvilix.android.task.data.dto.GroupDto
import net.ixvilix.android.task.data.dto.TaskDto
import net.ixvilix.android.task.data.dto.UserDto
import java.util.Date

interface TaskDatabaseDataSource {
    suspend fun getAllTasks(): List<TaskDto>

    /**
     * Not a suspend call, and it returns a mutable ArrayList.
     */
    fun getTasksForGroup(groupJid: String): ArrayList<TaskDto>

    fun getSelectedGroupFlow(): Flow<GroupDto?>

    suspend fun selectGroup(groupJid: String)

    fun getTaskById(taskJid: String): TaskDto?

    suspend fun getGroupById(taskJid: String): GroupDto?

    suspend fun insertTask(task: TaskDto)

    suspend fun insertTasks(tasks: List<TaskDto>)

    suspend fun updateTask(task: TaskDto)
    suspend fun updateTasksForGroup(
        groupJid: String,
        tasks: ArrayList<TaskDto>,
        conflictResolutionMode: Int,
    )

    suspend fun deleteTaskById(jid: String)

    /**
     * Not suspend, unlike deleteTaskById.
     */
    fun deleteTasksForGroupId(groupId: String)

    suspend fun updateTaskDueDate(taskJid: String, dueDate: Date?)

    /**
     * Nullable, so a user id may be absent.
     */
    suspend fun getUserId(): String?

    suspend fun getIncrementedTasksVersion(groupId: String): Int

    suspend fun getGroupTasksFlow(groupId: String): Flow<List<TaskDto>>

    /**
     * The emitted list itself may be null, unlike getUsersFlow.
     */
    suspend fun getGroupUsersFlow(groupId: String): Flow<List<UserDto>?>

    suspend fun getUsersFlow(userIds: List<String>): Flow<List<UserDto>>
}
