/*
 * Loads the stored master record as a domain Master.
 */
package net.ixvilix.android.users.data.impl

import net.ixvilix.android.users.data.dbo.toMaster
import net.ixvilix.android.users.domain.data.Master

private suspend fun UserRepositoryImpl.loadMaster(): Master? {
    val masterDBO = masterDao.getSortedList()
    // A null record from the DAO yields null and is not converted.
    return masterDBO?.toMaster(stringResolver)
}
