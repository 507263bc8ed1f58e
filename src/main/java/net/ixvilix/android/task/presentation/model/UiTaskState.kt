/*
 * Holds the whole task screen state as one immutable value; each field has a default, so a fresh
 * instance describes a loading screen with no tasks, no executor and no chosen dates.
 */
package net.ixvilix.android.task.presentation.model

import android.graphics.Bitmap
import androidx.annotation.Keep
import java.util.Date
import net.ixvilix.android.task.domain.model.User

/**
 * Every field is val, so a state update needs a new instance, for example one made through the
 * generated copy.
 */
@Keep
data class UiTaskState(
    val groupUsers: List<User> = emptyList(),
    val isLoading: Boolean = true,
    val taskList: List<UiTask> = emptyList(),
    val isEnabledTaskActive: Boolean = true,
    val isAdvancedOpened: Boolean = false,
    val isAttachmentLoading: Boolean = false,
    val attachmentPreparedBitmap: Bitmap? = null,
    val attachmentFileName: String? = null,
    val selectedColor: Int = 0,
    val isCalendarSync: Boolean = false,
    val executor: User? = null,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val executeDateString: String? = null,
    val notificationDuration: String? = null,
)
