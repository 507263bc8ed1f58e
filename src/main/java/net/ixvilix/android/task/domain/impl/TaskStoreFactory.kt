/*
 * Holds the dependencies shared by the task store's parts and defines the sealed Message set the
 * store works with. TaskExecutorFactory reads the data sources and file repository from here, and
 * StoreLogger holds a reference to the same factory. Each message is an immutable data class or
 * data object, so equal payloads compare equal.
 */
package net.ixvilix.android.task.domain.impl

import android.graphics.Bitmap
import androidx.annotation.Keep
import net.ixvilix.android.file.repo.CoilFileRepository
import net.ixvilix.android.task.common.Logger
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource
import net.ixvilix.android.task.data.api.TaskNetworkDataSource
import net.ixvilix.android.task.domain.model.Group
import net.ixvilix.android.task.domain.model.Task
import net.ixvilix.android.task.domain.model.User
import java.util.Date

class TaskStoreFactory(
    val dependencies: Logger,
    val fileRepository: CoilFileRepository,
    val databaseDataSource: TaskDatabaseDataSource,
    val networkDataSource: TaskNetworkDataSource
    ) {

    /**
     * Sealed, so a when over Message can be exhaustive without an else branch.
     */
    sealed interface Message {

        /**
         * Keep stops code shrinking from removing or renaming these classes; the data objects here
         * are not annotated.
         */
        @Keep
        data class TasksUpdated(val tasks: List<Task>) : Message

        @Keep
        data class TaskCalendarSync(val isEnabled: Boolean, val calendarIdList: List<Long>) : Message

        /**
         * userId is nullable, so this message may carry no user.
         */
        @Keep
        data class TaskSelectExecutor(val userId: String?) : Message

        /**
         * Each bound is nullable on its own, so one end can be set while the other is null.
         */
        @Keep
        data class TaskSelectDate(val startDate: Date?, val endDate: Date?) : Message

        @Keep
        data class TaskSelectNotificationTime(val time: Long) : Message

        @Keep
        data class TaskColorSelected(val colorId: Int) : Message

        data object TaskAdded : Message

        @Keep
        data class GroupUpdated(
            val group: Group,
            val myId: String
        ) : Message

        data object TaskDetailsOpenedChange : Message

        @Keep
        data class AdvancedUsersUpdated(val users: List<User>) : Message

        @Keep
        data class GroupUsersUpdated(val users: List<User>) : Message

        @Keep
        data class SelectOpenedTasks(val isOpenedEnabled: Boolean) : Message

        /**
         * Carries the prepared Bitmap itself, together with the MIME type and file name sent with
         * it.
         */
        @Keep
        data class StartAttachmentUploading(
            val attachmentPreparedBitmap: Bitmap,
            val attachmentFileMimeType: String,
            val attachmentFileName: String
        ) : Message

        @Keep
        data class AttachmentUploaded(val attachmentFileUrl: String, val privateKey: String) : Message

        data object AttachmentCancelled : Message
    }

}
