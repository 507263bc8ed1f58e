/*
 * Converts between the domain Task and TaskDto in both directions. Going to the DTO copies values
 * as they are; coming back replaces missing values with defaults.
 */
package net.ixvilix.android.task.data.dto

import net.ixvilix.android.task.domain.model.Task

/**
 * Copies all 18 fields one to one, with no defaults or conversions applied.
 */
fun Task.toDto(): TaskDto =
    TaskDto(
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

/**
 * Nulls become defaults: isEnabled true, isCalendarSync false, notificationInterval -1L, color 0,
 * and text, fileId, groupId and authorLogin empty strings. For example, a DTO carrying only taskId
 * and createdDate becomes an enabled task with empty text. Dates, file fields, completeLogin,
 * executeLogin and privateKey stay null.
 */
fun TaskDto.toTaskModel(): Task =
    Task(
        taskId = taskId,
        isEnabled = isEnabled ?: true,
        text = text ?: "",
        createdDate = createdDate,
        completeDate = completeDate,
        isCalendarSync = isCalendarSync ?: false,
        startDate = startDate,
        endDate = endDate,
        notificationInterval = notificationInterval ?: -1L,
        fileMimeType = fileMimeType,
        fileName = fileName,
        color = color ?: 0,
        fileId = fileId ?: "",
        groupId = groupId ?: "",
        authorLogin = authorLogin ?: "",
        completeLogin = completeLogin,
        executeLogin = executeLogin,
        privateKey = privateKey,
    )
