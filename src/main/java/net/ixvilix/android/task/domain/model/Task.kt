/*
 * Immutable record of one task, holding its text, dates, calendar-sync flag, notification
 * interval, optional attached file and the logins of its author, completer and executor.
 */
package net.ixvilix.android.task.domain.model

import androidx.annotation.Keep
import java.util.Date

/**
 * Only color has a default value, and it sits in the middle of the parameter list, so a call can
 * leave it out only if it passes the later arguments by name.
 */
@Keep
data class Task(
    val taskId: String,
    val isEnabled: Boolean,
    val text: String,
    val createdDate: Date,
    val completeDate:Date?,
    val isCalendarSync: Boolean,
    val startDate: Date?,
    val endDate: Date?,
    val notificationInterval: Long,
    val fileMimeType: String?,
    val fileName: String?,
    val color: Int = 0,
    val fileId: String?,
    val groupId:String,
    val authorLogin: String,
    val completeLogin: String?,
    val executeLogin: String?,
    val privateKey: String?
)
