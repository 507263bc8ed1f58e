/*
 * Defines the contract of an MVIKotlin store for task lists. The UI sends Intent values, observes
 * State, and receives no labels, since the label type is Unit. The intents switch between two task
 * lists, add, delete, complete or reopen tasks, and set or clear options such as attachment,
 * color, calendar sync, executor, dates and notification time. State holds the lists, the group's
 * users and those options in one snapshot.
 */
package net.ixvilix.android.task.domain.api

import android.graphics.Bitmap
import android.net.Uri

import androidx.annotation.Keep

import com.arkivanov.mvikotlin.core.store.Store

import java.util.Date

import net.ixvilix.android.task.domain.model.Group
import net.ixvilix.android.task.domain.model.Task
import net.ixvilix.android.task.domain.model.User

interface TaskStore: Store<TaskStore.Intent, TaskStore.State, Unit> {

    /**
     * Each subtype is one user action, and the data-less objects clear the value set by their
     * matching intent.
     */
    sealed interface Intent {
        @Keep
        data class SelectOpenedTasks(val isOpened: Boolean): Intent
        @Keep
        data class TaskAdd(val taskText: String): Intent
        @Keep
        data class TaskDeleted(val taskId: String): Intent
        @Keep
        data class TaskCompleted(val taskId: String): Intent
        @Keep
        data class TaskReopened(val taskId: String): Intent
        object TaskDetailsOpenedChange : Intent
        @Keep
        data class TaskAddAttachment(val uri: Uri) : Intent
        object TaskClearAttachment : Intent
        @Keep
        data class TaskColorSelected(val colorId: Int) : Intent
        /**
         * Addresses a task by id, unlike TaskCalendarSync, which only carries a flag;
         * calendarIdList is empty when omitted.
         */
        @Keep
        data class ExistingTaskCalendarSync(
            val taskId: String,
            val calendarIdList: List<Long> = emptyList(),
        ) : Intent
        @Keep
        data class TaskCalendarSync(
            val isEnabled: Boolean,
            val calendarIdList: List<Long> = emptyList(),
        ) : Intent
        @Keep
        data class TaskSelectExecutor(val userId: String): Intent
        object TaskClearExecutor: Intent
        @Keep
        data class TaskSelectDate(val startDate: Date, val endDate: Date) : Intent
        object TaskClearDate: Intent
        /**
         * State keeps this in notificationDuration, whose default is -1L.
         */
        @Keep
        data class TaskSelectNotificationTime(val time: Long) : Intent
        object TaskClearNotificationTime: Intent
    }

    /**
     * Every field has a default, so State() is a starting snapshot with isLoading true, no group
     * and empty lists.
     */
    @Keep
    data class State(
        val myId: String = "",
        val group: Group? = null,
        val groupUsers: List<User> = emptyList(),
        val advancedUsers: List<User> = emptyList(),
        val isLoading: Boolean = true,
        val enabledTaskList: List<Task> = emptyList(),
        val disabledTaskList: List<Task> = emptyList(),
        val isEnabledTaskActive: Boolean = true,
        val isAdvancedOpened: Boolean = false,
        val attachmentPreparedBitmap: Bitmap? = null,
        val attachmentFileUrl: String? = null,
        val attachmentFileMimeType: String? = null,
        val attachmentFileName: String? = null,
        val privateKey: String? = null,
        val selectedColor: Int = 0,
        val isCalendarSync: Boolean = false,
        val calendarIdList: List<Long> = emptyList(),
        val executor: User? = null,
        val startDate: Date? = null,
        val endDate: Date? = null,
        val notificationDuration: Long = -1L,
    )
}
