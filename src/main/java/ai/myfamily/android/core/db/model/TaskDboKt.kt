/*
 * Converts tasks between TaskDto and the stored TaskDbo by copying each property by name, so a new
 * field must be added to both mappers; Java sees these as static methods of TaskDboKt.
 */
@file:JvmName("TaskDboKt")

package ai.myfamily.android.core.db.model

import net.ixvilix.android.task.data.dto.TaskDto

/**
 * Values pass through unchanged, nulls and privateKey included, so toTaskDbo followed by toTaskDto
 * keeps every mapped field.
 */
fun TaskDto.toTaskDbo() = TaskDbo(
    taskId = taskId,
    isEnabled = isEnabled,
    text = text,
    createdDate = createdDate,
    completeDate = completeDate,
    isCalendarSync = isCalendarSync,
    startDate = startDate,
    endDate = endDate,
    notificationInterval = notificationInterval,
    fileMimeType = fileMimeType,
    fileName = fileName,
    color = color,
    fileId = fileId,
    groupId = groupId,
    authorLogin = authorLogin,
    completeLogin = completeLogin,
    executeLogin = executeLogin,
    privateKey = privateKey
)

/**
 * This is the inverse of toTaskDbo.
 */
fun TaskDbo.toTaskDto() = TaskDto(
    taskId = taskId,
    isEnabled = isEnabled,
    text = text,
    createdDate = createdDate,
    completeDate = completeDate,
    isCalendarSync = isCalendarSync,
    startDate = startDate,
    endDate = endDate,
    notificationInterval = notificationInterval,
    fileMimeType = fileMimeType,
    fileName = fileName,
    color = color,
    fileId = fileId,
    groupId = groupId,
    authorLogin = authorLogin,
    completeLogin = completeLogin,
    executeLogin = executeLogin,
    privateKey = privateKey,
)
