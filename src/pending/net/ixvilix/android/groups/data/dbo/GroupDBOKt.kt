/*
 * Maps a domain Group to a GroupDBO row and back, copying each field by name and converting
 * members through the UserAddress mappers. A field added to either type must also be added to both
 * functions; otherwise it keeps its default or is lost on the way through.
 */
@file:JvmName("GroupDBOKt")

package net.ixvilix.android.groups.data.dbo

import net.ixvilix.android.groups.domain.data.Group

/**
 * Members are converted one element at a time with toDbo, while the other lists and the map are
 * passed on as they are, without being copied here.
 */
internal fun Group.toDbo(): GroupDBO {
    return GroupDBO(
        groupId = groupId,
        name = name,
        logo = logo,
        avatar = avatar,
        admin = admin,
        members = members.map { it.toDbo() },
        codes = codes,
        isReceivePanicSignal = isReceivePanicSignal,
        isSendPanicSignal = isSendPanicSignal,
        isReceiveDriveSecurityMsg = isReceiveDriveSecurityMsg,
        isEmergencyPinEnabled = isEmergencyPinEnabled,
        updatedTime = updatedTime,
        calendarSyncedTasks = calendarSyncedTasks,
        notifiedTasks = notifiedTasks,
        tasksVersion = tasksVersion,
        groupVersion = groupVersion,
        showUserLocation = showUserLocation,
        groupSeq = groupSeq,
        isPrivate = isPrivate,
        privateKey = privateKey,
        isSyncedWithServer = isSyncedWithServer
    )
}

/**
 * Reverses toDbo, turning each stored member back into a UserAddress with toUserAddress. A row
 * whose groupSeq or privateKey is null passes that null on to the Group.
 */
internal fun GroupDBO.toGroup(): Group {
    return Group(
        groupId = groupId,
        name = name,
        logo = logo,
        avatar = avatar,
        admin = admin,
        members = members.map { it.toUserAddress() },
        codes = codes,
        isReceivePanicSignal = isReceivePanicSignal,
        isSendPanicSignal = isSendPanicSignal,
        isReceiveDriveSecurityMsg = isReceiveDriveSecurityMsg,
        isEmergencyPinEnabled = isEmergencyPinEnabled,
        updatedTime = updatedTime,
        calendarSyncedTasks = calendarSyncedTasks,
        notifiedTasks = notifiedTasks,
        tasksVersion = tasksVersion,
        groupVersion = groupVersion,
        showUserLocation = showUserLocation,
        groupSeq = groupSeq,
        isPrivate = isPrivate,
        privateKey = privateKey,
        isSyncedWithServer = isSyncedWithServer
    )
}
