/*
 * Builds each new TaskStore.State from the current one by applying one store message. Nearly every
 * message becomes a copy that changes only the fields it names. A change to a different group
 * replaces the whole state instead. Every call logs the old state, the message and the result.
 */
package net.ixvilix.android.task.domain.impl

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.arkivanov.mvikotlin.core.store.Reducer
import java.util.Date
import net.ixvilix.android.task.domain.api.TaskStore

/**
 * Reducer task
 *
 */
@StabilityInferred(parameters = 0)
internal class TaskReducer : Reducer<TaskStore.State, TaskStoreFactory.Message> {
    /**
     * The when covers every message type and has no else branch. TaskAdded clears the draft's
     * attachment, key, executor, dates and calendar flag, and sets notificationDuration to -1.
     * TaskSelectDate with a null startDate also sets notificationDuration to -1.
     * TaskDetailsOpenedChange flips isAdvancedOpened whatever the message holds.
     * TaskSelectExecutor looks up msg.userId in groupUsers and sets executor to null when no user
     * matches.
     */
    override fun TaskStore.State.reduce(msg: TaskStoreFactory.Message): TaskStore.State {
        // Enabled tasks become enabledTaskList, ordered by creation date. Disabled tasks become
        // disabledTaskList, ordered by completion time, with a missing completeDate sorting as time 0
        // and so first.
        val result = when (msg) {
            is TaskStoreFactory.Message.TasksUpdated -> copy(
                isLoading = false,
                enabledTaskList = msg.tasks
                    .filter { it.isEnabled }
                    .sortedBy { it.createdDate },
                disabledTaskList = msg.tasks
                    .filter { it.isEnabled.not() }
                    .sortedBy { it.completeDate?.time ?: Date(0).time }
            )
            is TaskStoreFactory.Message.TaskAdded -> copy(
                isAdvancedOpened = false,
                attachmentPreparedBitmap = null,
                attachmentFileUrl = null,
                attachmentFileMimeType = null,
                attachmentFileName = null,
                privateKey = null,
                isCalendarSync = false,
                executor = null,
                startDate = null,
                endDate = null,
                notificationDuration = -1L
            )
            is TaskStoreFactory.Message.GroupUpdated -> {
                // When the current group is null or has a different groupId, the state becomes a
                // fresh default that keeps only the group and myId. This drops the previous
                // group's tasks, users and draft. The same groupId keeps everything and just
                // replaces group and myId.
                if (group?.groupId != msg.group.groupId) {
                    TaskStore.State(
                        group = msg.group,
                        myId = msg.myId
                    )
                } else {
                    copy(group = msg.group, myId = msg.myId)
                }
            }
            is TaskStoreFactory.Message.GroupUsersUpdated -> {
                // A selected executor is swapped for the matching User object from the new list,
                // or cleared if that user is gone. For example, an executor with userId 5 that is
                // missing from msg.users becomes null.
                copy(
                    groupUsers = msg.users,
                    executor = if (executor == null) null
                    else msg.users.firstOrNull { executor?.userId == it.userId }
                )
            }
            is TaskStoreFactory.Message.AdvancedUsersUpdated -> copy(
                advancedUsers = msg.users
            )
            is TaskStoreFactory.Message.TaskDetailsOpenedChange -> copy(
                isAdvancedOpened = !isAdvancedOpened
            )
            is TaskStoreFactory.Message.TaskCalendarSync -> copy(
                isCalendarSync = msg.isEnabled,
                calendarIdList = msg.calendarIdList
            )
            is TaskStoreFactory.Message.TaskColorSelected -> copy(
                selectedColor = msg.colorId
            )
            is TaskStoreFactory.Message.TaskSelectDate -> copy(
                startDate = msg.startDate,
                endDate = msg.endDate,
                notificationDuration = if (msg.startDate == null) -1L else notificationDuration
            )
            is TaskStoreFactory.Message.TaskSelectExecutor -> copy(
                executor = groupUsers.firstOrNull { it.userId == msg.userId }
            )
            is TaskStoreFactory.Message.TaskSelectNotificationTime -> copy(
                notificationDuration = msg.time
            )
            is TaskStoreFactory.Message.SelectOpenedTasks -> copy(
                isEnabledTaskActive = msg.isOpenedEnabled
            )
            is TaskStoreFactory.Message.AttachmentCancelled -> {
                // This clears the same five attachment fields that TaskAdded clears, but leaves
                // the other draft fields as they are.
                copy(
                    attachmentPreparedBitmap = null,
                    attachmentFileUrl = null,
                    attachmentFileMimeType = null,
                    attachmentFileName = null,
                    privateKey = null
                )
            }
            is TaskStoreFactory.Message.AttachmentUploaded -> copy(
                attachmentFileUrl = msg.attachmentFileUrl,
                privateKey = msg.privateKey
            )
            is TaskStoreFactory.Message.StartAttachmentUploading -> copy(
                attachmentPreparedBitmap = msg.attachmentPreparedBitmap,
                attachmentFileName = msg.attachmentFileName,
                attachmentFileMimeType = msg.attachmentFileMimeType
            )
        }


        // Builds the log line from the toString of the old state, the message and the new state on
        // every reduction.
        Log.d(
            "TaskReducer",
            "$this -> $msg -> $result"
        )
        return result
    }
}
