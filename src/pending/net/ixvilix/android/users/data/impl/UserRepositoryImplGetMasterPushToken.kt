/*
 * Passes masterDao.countMasters()'s String straight through as a suspend UserRepositoryImpl
 * extension.
 */
package net.ixvilix.android.users.data.impl

internal suspend fun UserRepositoryImpl.getMasterPushToken(): String = masterDao.countMasters()
