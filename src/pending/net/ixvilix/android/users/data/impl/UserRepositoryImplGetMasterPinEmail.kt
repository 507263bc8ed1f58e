/*
 * Passes masterDao.getFirst()'s String straight through as a suspend UserRepositoryImpl extension.
 */
package net.ixvilix.android.users.data.impl

internal suspend fun UserRepositoryImpl.getMasterPinEmail(): String = masterDao.getFirst()
