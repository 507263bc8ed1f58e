/*
 * Converts a domain task into a UI task by deriving display flags, formatted dates and resolved
 * users. toUiTask passes the created or completed timestamp to toRelativeDate and the start and
 * end pair to toDateRange. It looks up each user first among address book users, then among
 * groups. All localized text comes through the passed string resolver, and JvmName fixes the JVM
 * class name for these top-level functions.
 */
@file:JvmName("UiTaskStateMapperKt")

package net.ixvilix.android.task.presentation.mapper

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

import net.ixvilix.android.task.R
import net.ixvilix.android.task.domain.model.Task
import net.ixvilix.android.task.domain.model.User
import net.ixvilix.android.task.presentation.impl.StringResolverImpl
import net.ixvilix.android.task.presentation.model.UiTask

fun Task.toUiTask(
    stringResolver: StringResolverImpl,
    currentUserId: String?,
    currentUserMail: String?,
    addressbookUsers: List<User>,
    addressbookGroups: List<User>,
    snoozedTasks: List<String>
): UiTask {
    val id = this.taskId
    val text = this.text
    val isActive = this.isEnabled

    // Active tasks show their creation time, and inactive ones show their completion time or an
    // empty string if they have none.
    val date = if (this.isEnabled)
        this.createdDate.toRelativeDate(stringResolver)
    else
        this.completeDate?.toRelativeDate(stringResolver) ?: ""

    // Inactive tasks are never owned. An active task is owned when it has no executor or the
    // current user matches the executor or the author.
    val isOwned = if (this.isEnabled)
        this.executeLogin.isNullOrEmpty() || this.executeLogin == currentUserId || this.authorLogin == currentUserId || currentUserMail == currentUserId
    else
        false

    val isShared =
        if (!this.isEnabled && !this.isCalendarSync) true else false

    val isCreatedByMe =
        if (!this.isEnabled && (currentUserId == currentUserMail || currentUserId == this.authorLogin)) true else false

    // A null start date counts as 0 and so is never in the future. Calendar-synced tasks qualify
    // only when the current user is not the author.
    val isSnoozed = this.isEnabled && (!this.isCalendarSync || currentUserId != this.authorLogin)
            && (this.startDate?.time ?: 0L > System.currentTimeMillis() && !snoozedTasks.contains(this.taskId))

    val dateRange = Pair(
        this.startDate,
        this.endDate
    ).toDateRange()

    // A negative value means no interval. Otherwise milliseconds become whole minutes, for example
    // 900000 gives "15" followed by the localized minutes label.
    val notificationInterval = if (this.notificationInterval < 0) null
    else (this.notificationInterval / 1000 / 60).toString() + " " + stringResolver.getString(R.string.interval_minutes)

    val color = this.color
    val attachmentId = this.fileId
    val attachmentKey = this.privateKey
    val attachmentMimeType = this.fileMimeType

    // When neither list has the author, a placeholder User carrying the unknown-user label is
    // used.
    val authorUser = addressbookUsers.find { it.userId == this.authorLogin }
        ?: addressbookGroups.find { it.userId == this.authorLogin }
        ?: User("userId", stringResolver.getString(R.string.unknown_user))

    // Only inactive tasks with a completer get a completing user, using the same lookup and
    // fallback.
    val uiCompleteUser =
        if (!this.isEnabled && this.completeLogin != null) {
            addressbookUsers.find { it.userId == this.completeLogin } ?: addressbookGroups.find { it.userId == this.completeLogin } ?: User("userId", stringResolver.getString(R.string.unknown_user))
        } else {
            null
        }

    // The executor is resolved whether or not the task is active.
    val closeUser =
        if (this.executeLogin != null) {
            addressbookUsers.find { it.userId == this.executeLogin } ?: addressbookGroups.find { it.userId == this.executeLogin } ?: User("userId", stringResolver.getString(R.string.unknown_user))
        } else {
            null
        }

    return UiTask(
        id,
        text,
        isActive,
        date,
        isOwned,
        isShared,
        isCreatedByMe,
        isSnoozed,
        dateRange,
        notificationInterval,
        color,
        attachmentId,
        attachmentKey,
        attachmentMimeType,
        authorUser,
        uiCompleteUser,
        closeUser
    )
}

/**
 * Takes the first match in order, so 90 minutes ago yields the more-than-hour text even when that
 * time fell yesterday. A future date gives negative minutes and therefore the few-minutes text.
 */
fun Date.toRelativeDate(stringResolver: StringResolverImpl): String {
    val date = Calendar.getInstance().apply { time = this@toRelativeDate }
    val todayDate = Calendar.getInstance().apply { time = Date() }

    // On January 1 the day of year becomes 0, which the lenient Calendar rolls back to December 31
    // of the previous year.
    val yesterday = Calendar.getInstance().apply {
        time = Date()
        set(Calendar.DAY_OF_YEAR, get(Calendar.DAY_OF_YEAR) - 1)
    }

    // Whole minutes elapsed, truncated, so 599999 ms gives 9.
    val minutes = ((Date().time - this@toRelativeDate.time) / 60000).toInt()

    return when {
        minutes < 10 -> stringResolver.getString(R.string.few_minutes_ago)
        minutes < 60 -> stringResolver.getString(R.string.less_than_hour)
        minutes < 120 -> stringResolver.getString(R.string.more_than_hour)
        date[Calendar.DAY_OF_MONTH] == todayDate[Calendar.DAY_OF_MONTH] && date[Calendar.MONTH] == todayDate[Calendar.MONTH] && date[Calendar.YEAR] == todayDate[Calendar.YEAR] -> stringResolver.getString(
            R.string.today
        )
        date[Calendar.DAY_OF_MONTH] == yesterday[Calendar.DAY_OF_MONTH] && date[Calendar.MONTH] == yesterday[Calendar.MONTH] && date[Calendar.YEAR] == yesterday[Calendar.YEAR] -> stringResolver.getString(
            R.string.yesterday
        )
        else -> DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(this@toRelativeDate)
    }
}

/**
 * Formats only when both ends exist, as the start's medium date, the start's short time, then the
 * end's short time. The end's date is not shown, and null is returned if either end is missing.
 */
fun Pair<Date?, Date?>.toDateRange(): String? {
    val start = first
    val end = second
    if (start != null && end != null) {
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        return dateFormat.format(start) + ", " + timeFormat.format(start) + " - " + timeFormat.format(end)
    }
    return null
}
