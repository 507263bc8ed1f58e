/*
 * Reads the stored JWT through MasterDAO on the IO dispatcher, so the lookup runs off the caller's
 * dispatcher, and returns an empty string when nothing is stored.
 */
package net.ixvilix.android.users.data.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ixvilix.android.users.data.api.JwtTokenDataSource
import net.ixvilix.android.users.data.api.MasterDAO

internal class JwtTokenDataSourceImpl(
    private val masterDao: MasterDAO
) : JwtTokenDataSource {
    override suspend fun getJwtTokenOrEmpty(): String = withContext(Dispatchers.IO) {
        masterDao.loadMasterSuspend().orEmpty()
    }
}
