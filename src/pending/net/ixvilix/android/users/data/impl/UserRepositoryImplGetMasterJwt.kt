/*
 * Passes masterDao.loadMasterSuspend()'s String straight through as a suspend UserRepositoryImpl
 * extension.
 */
package net.ixvilix.android.users.data.impl

internal suspend fun UserRepositoryImpl.getMasterJwt(): String = masterDao.loadMasterSuspend()
