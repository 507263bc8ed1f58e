/*
 * Returns masterDao.getLatest()'s value, or an empty string when that call yields null.
 */
package net.ixvilix.android.users.data.impl

internal suspend fun UserRepositoryImpl.getMasterLogin(): String = masterDao.getLatest() ?: ""
