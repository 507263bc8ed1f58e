/*
 * Turns bootstrapper actions and UI intents for a task group into store messages, local database
 * writes and network calls. Actions keep group, task and user data in state and decide when the
 * users and task listeners start listening again. Most intents only dispatch a message. The
 * complete, delete, reopen and add intents instead write to the database, read the group's tasks
 * back and push them all as one WsSyncTasks with an incremented version. Attachment uploads run in
 * uploadScope, and attachmentJob tracks the latest one. dispose cancels both listeners' jobs and
 * that scope.
 */
package net.ixvilix.android.task.domain.impl

import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.ixvilix.android.core.helpers.FileHelper
import net.ixvilix.android.file.common.FileResponse
import net.ixvilix.android.file.repo.CoilFileRepository
import net.ixvilix.android.task.common.BaseExecutor
import net.ixvilix.android.task.common.Logger
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource
import net.ixvilix.android.task.data.api.TaskNetworkDataSource
import net.ixvilix.android.task.data.dto.WsSyncTasks
import net.ixvilix.android.task.data.dto.toDto
import net.ixvilix.android.task.domain.api.CalendarSyncManager
import net.ixvilix.android.task.domain.api.TaskStore
import net.ixvilix.android.task.domain.api.UtilManager
import net.ixvilix.android.task.domain.model.Task

/**
 * Both listeners are shared objects. This executor starts their jobs from handleAction and cancels
 * them in dispose.
 */
internal class TaskExecutor(
    private val usersListener: UsersUpdateListener,
    private val taskListener: TaskUpdateListener,
    private val databaseDataSource: TaskDatabaseDataSource,
    private val networkDataSource: TaskNetworkDataSource,
    private val fileRepository: CoilFileRepository,
    private val utilManager: UtilManager,
    private val fileHelper: FileHelper,
    private val calendarSyncManager: CalendarSyncManager,
    errorReporter: Logger
) :
    BaseExecutor<TaskStore.Intent, TaskBootstrapper.Action, TaskStore.State, TaskStoreFactory.Message, Nothing>(
        logger = errorReporter,
        context = Dispatchers.Main
    ) {

    /**
     * Holds the latest upload launched by TaskAddAttachment. It is cancelled before a new upload
     * starts and on TaskClearAttachment.
     */
    private var attachmentJob: Job? = null
    /**
     * A separate scope, so an upload keeps running after the intent call that launched it returns.
     * Only dispose cancels it, and launches into a cancelled scope do not run.
     */
    private val uploadScope = CoroutineScope(Dispatchers.Main)

    /**
     * Calls super first, then cancels the three listener jobs and the upload scope.
     */
    override fun dispose() {
        super.dispose()
        usersListener.groupJob?.cancel()
        usersListener.loginsJob?.cancel()
        taskListener.job?.cancel()
        uploadScope.cancel()
    }

    /**
     * Each branch dispatches its message before doing anything else. GroupUpdated and TasksUpdated
     * may then start the listeners.
     */
    override suspend fun handleAction(
        action: TaskBootstrapper.Action,
        stateProvider: () -> TaskStore.State
    ) {
        when (action) {
            is TaskBootstrapper.Action.GroupUpdated -> {
                // Read before the GroupUpdated message is dispatched, so this compares against the
                // previous group. It is true on a switch from group A to B, and also when no group
                // was set yet (null differs from any id).
                val shouldStartListenForUsers = stateProvider().group?.groupId != action.group.groupId
                // Without a stored user id, the whole action is dropped: no message is sent and no
                // listener starts.
                val userLogin = databaseDataSource.getUserId() ?: return
                dispatch(TaskStoreFactory.Message.GroupUpdated(action.group, userLogin))
                // Listeners restart on a group change, or when either listener job is null. A
                // repeated update for the same group with both jobs present does nothing more.
                if (shouldStartListenForUsers || usersListener.groupJob == null || taskListener.job == null) {
                    usersListener.startListeningForGroup(action.group.groupId)
                    taskListener.startListeningForGroup(action.group.groupId)
                }
            }

            is TaskBootstrapper.Action.TasksUpdated -> {
                dispatch(TaskStoreFactory.Message.TasksUpdated(action.tasks))
                // Runs only when the state holds a group with members.
                stateProvider().group?.members?.let { members ->
                    // Logins referenced by tasks that are not members of the group
                    val logins = action.tasks.map { it.authorLogin }.toHashSet().apply {
                        addAll(action.tasks.mapNotNull { it.completeLogin })
                        addAll(action.tasks.mapNotNull { it.executeLogin })
                        // Example: a task authored by a, executed by b and not completed, with
                        // members [a], leaves {b}.
                        removeAll { members.toSet().contains(it) }
                    }
                    val advancedLogins = stateProvider().advancedUsers.map { it.userId }
                    // Restarts login listening only when the set is non-empty and differs from the
                    // ids already in advancedUsers. For example, {b} against [b] does nothing,
                    // while {b, c} against [b] listens for both.
                    if (logins != advancedLogins.toSet() && logins.isNotEmpty()) {
                        val loginList = logins.toList()
                        usersListener.startListeningForLogins(loginList)
                    }
                }
            }

            is TaskBootstrapper.Action.GroupUsersUpdated -> {
                dispatch(TaskStoreFactory.Message.GroupUsersUpdated(action.users))
            }

            is TaskBootstrapper.Action.AdvancedUsersUpdated -> {
                dispatch(TaskStoreFactory.Message.AdvancedUsersUpdated(action.users))
            }
        }
    }

    /**
     * Selection and clear intents only dispatch a message. Task changes write to the database
     * first, then sync the group's full task list.
     */
    override suspend fun handleIntent(
        intent: TaskStore.Intent,
        stateProvider: () -> TaskStore.State
    ) {
        when (intent) {
            is TaskStore.Intent.TaskCalendarSync -> {
                dispatch(
                    TaskStoreFactory.Message.TaskCalendarSync(
                        intent.isEnabled, intent.calendarIdList
                    )
                )
            }

            is TaskStore.Intent.TaskColorSelected -> {
                dispatch(TaskStoreFactory.Message.TaskColorSelected(intent.colorId))
            }

            is TaskStore.Intent.TaskSelectDate -> {
                dispatch(TaskStoreFactory.Message.TaskSelectDate(intent.startDate, intent.endDate))
            }

            is TaskStore.Intent.TaskSelectExecutor -> {
                dispatch(TaskStoreFactory.Message.TaskSelectExecutor(intent.userId))
            }

            is TaskStore.Intent.TaskSelectNotificationTime -> {
                dispatch(TaskStoreFactory.Message.TaskSelectNotificationTime(intent.time))
            }

            is TaskStore.Intent.TaskCompleted -> {
                // Only tasks in enabledTaskList can be completed. An unknown id, a missing group
                // or a missing user id ends handling with no message.
                val task =
                    stateProvider().enabledTaskList.firstOrNull { it.taskId == intent.taskId }
                        ?: return
                val groupId = stateProvider().group?.groupId ?: return
                val userLogin = databaseDataSource.getUserId() ?: return

                // A task assigned to someone may only be completed by its author, its executor or the group admin
                if (userLogin != task.authorLogin
                    && userLogin != task.executeLogin
                    && userLogin != stateProvider().group?.admin
                    && !task.executeLogin.isNullOrEmpty()
                ) {
                    return
                }
                // Marks the task done with the current time and user before the group's tasks are
                // read back, so the sync below includes this change.
                databaseDataSource.updateTask(
                    task.copy(isEnabled = false, completeDate = Date(), completeLogin = userLogin).toDto()
                )

                // Read after the write. The sync splits this list into tasks with isEnabled ==
                // true and all the rest, so a null isEnabled counts as closed.
                val createdTasks = databaseDataSource.getTasksForGroup(groupId)
                networkDataSource.inviteMember(groupId, task.color, userLogin, task.text)

                // Each sync asks the data source for an incremented version of the group's tasks.
                val updateWsTask = WsSyncTasks(
                    groupId,
                    createdTasks.filter { it.isEnabled == true },
                    createdTasks.filter { it.isEnabled != true },
                    databaseDataSource.getIncrementedTasksVersion(groupId)
                )

                networkDataSource.syncTasks(updateWsTask)
            }

            is TaskStore.Intent.TaskDeleted -> {
                // Only tasks in disabledTaskList can be deleted, so an open task has to be
                // completed first.
                val task =
                    stateProvider().disabledTaskList.firstOrNull { it.taskId == intent.taskId }
                        ?: return
                val groupId = stateProvider().group?.groupId ?: return
                val userLogin = databaseDataSource.getUserId() ?: return
                // Only the author or the group admin may delete. Unlike completion, the executor
                // may not.
                if (userLogin != task.authorLogin
                    && userLogin != stateProvider().group?.admin
                ) {
                    return
                } else {
                    // Deletes before reading the list back, so the sync no longer contains this
                    // task.
                    databaseDataSource.deleteTaskById(task.taskId)
                }

                val createdTasks = databaseDataSource.getTasksForGroup(groupId)
                networkDataSource.updateGroup(groupId, task.color, userLogin, task.text)

                val updateWsTask = WsSyncTasks(
                    groupId,
                    createdTasks.filter { it.isEnabled == true },
                    createdTasks.filter { it.isEnabled != true },
                    databaseDataSource.getIncrementedTasksVersion(groupId)
                )

                networkDataSource.syncTasks(updateWsTask)
            }

            is TaskStore.Intent.TaskReopened -> {
                // Like deletion, reopening searches only disabledTaskList.
                val task =
                    stateProvider().disabledTaskList.firstOrNull { it.taskId == intent.taskId }
                        ?: return
                val groupId = stateProvider().group?.groupId ?: return

                val userLogin = databaseDataSource.getUserId() ?: return
                // Calendar-synced tasks are never reopened. This returns silently, just like the
                // lookups above.
                if (task.isCalendarSync) return

                // Reopening resets createdDate to now and clears completeLogin, while completeDate
                // keeps its old value.
                databaseDataSource.updateTask(
                    task.copy(isEnabled = true, createdDate = Date(), completeLogin = null).toDto()
                )

                // Read after the reopen, so this task moves into the enabled half of the sync.
                val createdTasks = databaseDataSource.getTasksForGroup(groupId)
                networkDataSource.createGroup(groupId, task.color, userLogin, task.text)

                val updateWsTask = WsSyncTasks(
                    groupId,
                    createdTasks.filter { it.isEnabled == true },
                    createdTasks.filter { it.isEnabled != true },
                    databaseDataSource.getIncrementedTasksVersion(groupId)
                )

                networkDataSource.syncTasks(updateWsTask)
            }

            is TaskStore.Intent.TaskAdd -> {
                // Every field of the new task except the text comes from this single state
                // snapshot.
                val state = stateProvider()
                val userLogin = databaseDataSource.getUserId() ?: return

                // An empty text is allowed only with an attachment URL. For example, text "" plus
                // an uploaded file creates an attachment-only task.
                if (intent.taskText.isEmpty() && state.attachmentFileUrl.isNullOrEmpty()) return

                // Nothing is written when no group is selected.
                val group = state.group ?: return


                // The uploaded attachment URL is stored as fileId. executeLogin stays null when no
                // executor was selected.
                val task = Task(
                    taskId = utilManager.getSummary(),
                    isEnabled = true,
                    text = intent.taskText,
                    createdDate = Date(),
                    completeDate = null,
                    isCalendarSync = state.isCalendarSync,
                    startDate = state.startDate,
                    endDate = state.endDate,
                    notificationInterval = state.notificationDuration,
                    fileMimeType = state.attachmentFileMimeType,
                    fileName = state.attachmentFileName,
                    color = state.selectedColor,
                    fileId = state.attachmentFileUrl,
                    groupId = group.groupId,
                    authorLogin = userLogin,
                    completeLogin = null,
                    executeLogin = state.executor?.userId,
                    privateKey = state.privateKey
                )
                // The new row is written through updateTask with the same toDto conversion that
                // the edits use.
                databaseDataSource.updateTask(task.toDto())

                // Read after the insert, so the new task is part of the enabled list that is
                // synced.
                val createdTasks = databaseDataSource.getTasksForGroup(group.groupId)
                networkDataSource.deleteGroup(group.groupId, task.color, userLogin, task.text)

                val wsTask = WsSyncTasks(
                    group.groupId,
                    createdTasks.filter { it.isEnabled == true },
                    createdTasks.filter { it.isEnabled != true },
                    databaseDataSource.getIncrementedTasksVersion(group.groupId)
                )

                networkDataSource.syncTasks(wsTask)

                // Calendar export uses the flag and calendar list from the snapshot taken before
                // TaskAdded is dispatched.
                if (state.isCalendarSync) {
                    calendarSyncManager.addTaskToCalendars(
                        task.startDate,
                        task.endDate,
                        task.text,
                        task.notificationInterval,
                        state.executor,
                        state.calendarIdList
                    )
                }
                // Dispatched only after the database, network and calendar calls return. Any early
                // return above sends no TaskAdded.
                dispatch(TaskStoreFactory.Message.TaskAdded)
            }

            TaskStore.Intent.TaskClearDate -> {
                // Clearing the date reuses the select message with both bounds null.
                dispatch(TaskStoreFactory.Message.TaskSelectDate(null, null))
            }

            TaskStore.Intent.TaskClearExecutor -> {
                dispatch(TaskStoreFactory.Message.TaskSelectExecutor(null))
            }

            TaskStore.Intent.TaskClearNotificationTime -> {
                // Clearing reuses the select message with -1L as the time.
                dispatch(TaskStoreFactory.Message.TaskSelectNotificationTime(-1L))
            }

            TaskStore.Intent.TaskClearAttachment -> {
                // Cancels any running upload before the attachment state is cleared.
                attachmentJob?.cancel()
                dispatch(TaskStoreFactory.Message.AttachmentCancelled)
            }

            TaskStore.Intent.TaskDetailsOpenedChange -> {
                dispatch(TaskStoreFactory.Message.TaskDetailsOpenedChange)
            }

            is TaskStore.Intent.TaskAddAttachment -> {
                val state = stateProvider()
                // Without a group, the attachment is ignored with only a log entry, and any
                // running upload is left as is.
                val group = state.group ?: run {
                    log("Group is null")
                    return
                }

                // The previous upload is cancelled even if this uri later fails to load.
                attachmentJob?.cancel()
                // The try covers name, mime type and bitmap loading. Failures inside the launched
                // upload are outside it.
                try {
                    val fileName = fileHelper.getFileName(intent.uri)
                    val mimeType = fileHelper.getMimeType(intent.uri)

                    // A uri that yields no bitmap ends handling with no message, after the earlier
                    // upload was already cancelled.
                    val bitmap = fileHelper.loadBitmap(intent.uri) ?: return
                    // The bitmap, mime type and name go to the store before the upload starts, so
                    // they can be shown while it runs.
                    dispatch(
                        TaskStoreFactory.Message.StartAttachmentUploading(
                            bitmap,
                            mimeType,
                            fileName
                        )
                    )

                    attachmentJob = uploadScope.launch {
                        val privateKey = group.privateKey
                        // Uses the group's privateKey when it is non-empty, otherwise a value from
                        // utilManager.getSummary(). Whichever key is used is dispatched together
                        // with the URL.
                        val key = if (privateKey.isNullOrEmpty()) utilManager.getSummary() else privateKey
                        val result = fileRepository.saveBitmap(bitmap, key)
                        // Error clears the attachment and Loading changes nothing. Success must
                        // carry the URL as a String, or the cast below throws inside the
                        // coroutine.
                        when (result) {
                            is FileResponse.Error -> {
                                dispatch(TaskStoreFactory.Message.AttachmentCancelled)
                            }

                            is FileResponse.Loading -> {
                                //Ignore this state
                            }

                            is FileResponse.Success<*> -> {
                                val fileUrl = result.data as String
                                dispatch(TaskStoreFactory.Message.AttachmentUploaded(fileUrl, key))
                            }
                        }
                    }
                } catch (e: Exception) {
                    log("Error: ${e.stackTrace}")
                }
            }

            is TaskStore.Intent.ExistingTaskCalendarSync -> {
                // Exports an already open task to the given calendars.
                val task = stateProvider().enabledTaskList.firstOrNull {
                    it.taskId == intent.taskId
                } ?: return
                // The executor is looked up among groupUsers first, then advancedUsers, and is
                // passed as null if neither holds the login.
                calendarSyncManager.addTaskToCalendars(
                    task.startDate,
                    task.endDate,
                    task.text,
                    task.notificationInterval,
                    stateProvider().groupUsers.firstOrNull { it.userId == task.executeLogin }
                        ?: stateProvider().advancedUsers.firstOrNull { it.userId == task.executeLogin },
                    intent.calendarIdList
                )
            }

            is TaskStore.Intent.SelectOpenedTasks -> {
                // Only records which task list is shown; no data is loaded here.
                dispatch(TaskStoreFactory.Message.SelectOpenedTasks(intent.isOpened))
            }
        }
    }
}
