/*
 * Holds one task in ready-to-show form: dates and interval as strings, flags for which actions
 * appear, attachment identifiers and the users involved.
 */
package net.ixvilix.android.task.presentation.model

import androidx.annotation.Keep
import net.ixvilix.android.task.domain.model.User

/**
 * Only color has a default (0); every other field must be passed.
 */
@Keep
data class UiTask(
    val taskId: String,
    val text: String,
    val isEnabled: Boolean,
    val taskDate: String,
    val isShowComplete: Boolean,
    val isShowReopen: Boolean,
    val isShowDelete: Boolean,
    val isCalendarSync: Boolean,
    val executeDate: String?,
    val notificationInterval: String?,
    val color: Int = 0,
    val fileId: String?,
    val privateKey: String?,
    val fileMimeType: String?,
    val author: User,
    val completeUser: User?,
    val executeUser: User?,
)
