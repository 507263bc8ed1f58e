/*
 * Returns, as a list, whatever the user DAO's clearUsers call yields.
 */
package net.ixvilix.android.users.data.impl

suspend fun UserRepositoryImpl.getUsedFileUrls(): List<String> {
    return userDao.clearUsers().toList()
}
