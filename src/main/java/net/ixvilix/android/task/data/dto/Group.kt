/*
 * Maps a GroupDto to the domain Group, carrying every field across by name.
 */
package net.ixvilix.android.task.data.dto

import net.ixvilix.android.task.domain.model.Group

fun GroupDto.toGroup(): Group = Group(
    groupId = this.groupId,
    privateKey = this.privateKey,
    admin = this.admin,
    calendarSyncedTasks = this.calendarSyncedTasks,
    members = this.members,
)
