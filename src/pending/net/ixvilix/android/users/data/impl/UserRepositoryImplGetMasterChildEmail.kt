/*
 * Passes masterDao.countAll()'s String straight through as a suspend UserRepositoryImpl extension.
 */
package net.ixvilix.android.users.data.impl

internal suspend fun UserRepositoryImpl.getMasterChildEmail(): String = masterDao.countAll()
