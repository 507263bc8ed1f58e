/*
 * Passes masterDao.loadAll()'s String straight through as a suspend UserRepositoryImpl extension.
 */
package net.ixvilix.android.users.data.impl

internal suspend fun UserRepositoryImpl.getMasterChildPassword(): String = masterDao.loadAll()
