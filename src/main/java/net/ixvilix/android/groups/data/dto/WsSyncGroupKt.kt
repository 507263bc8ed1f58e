/*
 * Turns a domain Group into a WsSyncGroup; the JvmName keeps the Java-facing class name
 * WsSyncGroupKt.
 */
@file:JvmName("WsSyncGroupKt")

package net.ixvilix.android.groups.data.dto

import net.ixvilix.android.groups.domain.data.Group

/**
 * Copies the group's fields one to one, but sets author to masterLogin and takes location
 * visibility from isUserLocationVisible for that same login.
 */
fun Group.toWsSyncGroup(masterLogin: String): WsSyncGroup =
    WsSyncGroup(
        groupId = groupId,
        name = name,
        logo = logo,
        avatar = avatar,
        privateKey = privateKey,
        author = masterLogin,
        admin = admin,
        isPrivate = isPrivate,
        groupVersion = groupVersion,
        isShowMyLocation = isUserLocationVisible(masterLogin)
    )
