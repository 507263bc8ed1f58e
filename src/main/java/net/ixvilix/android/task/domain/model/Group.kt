/*
 * Immutable value type for a group, holding its id, admin, member list, calendar-synced task list
 * and an optional private key.
 */
package net.ixvilix.android.task.domain.model

import androidx.annotation.Keep

@Keep
data class Group(
    val groupId: String,
    val privateKey: String?,
    val admin: String,
    val calendarSyncedTasks: List<String>,
    val members: List<String>
)
