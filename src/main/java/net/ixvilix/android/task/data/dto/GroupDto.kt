/*
 * Group record; @Keep stops code shrinking from removing or renaming it.
 */
package net.ixvilix.android.task.data.dto

import androidx.annotation.Keep

@Keep
data class GroupDto(
    val groupId: String,
    val privateKey: String?,
    val admin: String,
    val calendarSyncedTasks: MutableList<String>,
    val members: MutableList<String>
)
