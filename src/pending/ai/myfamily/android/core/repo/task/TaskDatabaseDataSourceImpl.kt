/*
 * Stores and reads group tasks through TaskDAO, converting between database and DTO models, and
 * reschedules task notifications through alarmScheduler after each write. User data comes from
 * UserRepository, and getGroupUsersFlow starts background collectors that fill usersState.
 * Building an instance deletes old tasks at once.
 */
package ai.myfamily.android.core.repo.task

import ai.myfamily.android.core.db.dao.TaskDAO
import ai.myfamily.android.core.db.model.toTaskDbo
import ai.myfamily.android.core.db.model.toTaskDto
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import net.ixvilix.android.groups.data.api.GroupDatabaseDatasource
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource
import net.ixvilix.android.task.data.dto.TaskDto
import net.ixvilix.android.task.data.dto.UserDto
import net.ixvilix.android.users.data.api.UserRepository
import java.util.Date

class TaskDatabaseDataSourceImpl(
    internal val taskDao: TaskDAO,
    internal val groupDatasource: GroupDatabaseDatasource,
    internal val userRepository: UserRepository,
    internal val context: Context
) : TaskDatabaseDataSource {

    /**
     * The scheduler gets function references, so it reads every group and each group's tasks
     * through this class's getGroupTasks.
     */
    internal val alarmScheduler = AlarmSchedulerImpl(context, groupDatasource::getAllGroups, ::getGroupTasks)
    internal val tasksState = MutableStateFlow<ArrayList<TaskDto>?>(null)
    /**
     * Null until a collector publishes. Every caller of getGroupUsersFlow gets this same
     * StateFlow, so null means not loaded yet.
     */
    internal val usersState = MutableStateFlow<List<UserDto>?>(null)
    /**
     * Each job is kept so that a later call can cancel it, which stops a second collector from
     * running alongside the first.
     */
    private var masterJob: Job? = null
    private var groupUsersJob: Job? = null

/**
 * The cutoff is now minus 1209600000 ms (14 × 86,400,000), computed once when the instance is
 * built, on the constructing thread.
 */
init {
    // drop tasks older than 14 days
    taskDao.deleteOldTasks(System.currentTimeMillis() - 1209600000)
}

    override suspend fun getUserId(): String? {
        return userRepository.getUserId()
    }

    /**
     * Keeps the current user's own entry first in usersState; like the group collector below, it
     * runs in its own scope and keeps going after the caller returns.
     */
    private fun startMasterObserving() {
        masterJob?.cancel()
        // Cancelling first means only the latest observer writes to usersState.
        masterJob = CoroutineScope(Dispatchers.IO).launch {
            MasterObserver(this@TaskDatabaseDataSourceImpl).observe()
        }
    }

    override suspend fun getGroupUsersFlow(groupId: String): StateFlow<List<UserDto>?> {

        return withContext(Dispatchers.IO) {
            startMasterObserving()
            groupUsersJob?.cancel()
            // Each call replaces the previous group's collector, so switching groups stops updates
            // from the old group.
            groupUsersJob = CoroutineScope(Dispatchers.IO).launch {
                userRepository.getGroupUsersFlow(groupId)
                    .collect(GroupUsersCollector(this@TaskDatabaseDataSourceImpl))
            }
            // This is returned at once, before the collectors emit, so it may still hold null or
            // the previous group's users.
            usersState
        }
    }

    override suspend fun deleteTask(task: TaskDto) {
        withContext(Dispatchers.IO) {
            taskDao.deleteTask(task.toTaskDbo())
            alarmScheduler.scheduleTaskNotification()
        }
    }

    override suspend fun getUsersFlow(userIds: List<String>): Flow<List<UserDto>> {
        return withContext(Dispatchers.IO) {
            userRepository.getUsersFlow(userIds)
        }
    }

    /**
     * This is not suspending, so the delete runs on the caller's thread.
     */
    override fun deleteTasksForGroupId(groupId: String) {
        taskDao.deleteTasksForGroupId(groupId)
        // scheduleTaskNotification suspends, so it runs in its own scope after the delete.
        CoroutineScope(Dispatchers.IO).launch {
            alarmScheduler.scheduleTaskNotification()
        }
    }

    override suspend fun getGroupTasksFlow(groupId: String): Flow<List<TaskDto>> {

        return withContext(Dispatchers.IO) {
            taskDao.getTasksByGroupIdFlow(groupId).map { list -> list.map {
                it.toTaskDto()
            } }
        }
    }

    /**
     * This is synchronous and returns a fresh ArrayList, which lets the alarm scheduler call it
     * outside a coroutine.
     */
    override fun getGroupTasks(groupId: String): ArrayList<TaskDto> {

        return ArrayList(taskDao.getAllTasksByGroupId(groupId).map {
            it.toTaskDto()
        })
    }

    override fun getSelectedGroupFlow(): Flow<String> {

        // Emits only the id of each non-null group that observeGroups reports.
        return groupDatasource.observeGroups()
            .filterNotNull()
            .map { group -> group.id }
    }

    override fun getTaskById(taskId: String): TaskDto? {
        return taskDao.getTaskById(taskId)?.toTaskDto()
    }

    override suspend fun saveTask(task: TaskDto) {

        withContext(Dispatchers.IO) {
            taskDao.insertTask(task.toTaskDbo())
            alarmScheduler.scheduleTaskNotification()
        }
    }

    override suspend fun updateTaskCreatedDate(taskId: String, update: Date) {
        withContext(Dispatchers.IO) {
            taskDao.updateTaskCreatedDate(taskId, update.time)
            alarmScheduler.scheduleTaskNotification()
        }
    }

    override suspend fun getIncrementedTasksVersion(groupId: String): Int {
        return withContext(Dispatchers.IO) {
            (taskDao.getTasksVersionByGroupId(groupId) ?: 0) + 1
        }
    }

    override suspend fun saveTaskList(groupId: String, tasks: ArrayList<TaskDto>, version: Int) {
        withContext(Dispatchers.IO) {
            // Deleting first replaces the group's whole task set, so tasks that are absent from
            // the new list do not survive.
            taskDao.deleteTasksForGroupId(groupId)
            taskDao.insertTasks(tasks.map { it.toTaskDbo() })
            alarmScheduler.scheduleTaskNotification()
        }
    }
}
