/*
 * Uploads key bundles through syncHelper's API and retries once through cacheHelper's API when the
 * host can't be resolved. The result is reported as Success(true) or Error.
 */
package net.ixvilix.android.users.data.impl

import java.net.UnknownHostException
import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.users.data.dto.ReqKeys

private suspend fun UserRepositoryImpl.putPreKeyBundle(reqKeys: ReqKeys): DataResponse<Boolean> {
    // Throwables that aren't Exceptions are rethrown from the inner catch, so they escape instead
    // of becoming DataResponse.Error.
    return try {
        try {
            syncHelper.api.uploadKeys(reqKeys)
        } catch (e: Throwable) {
            // Fall back to the old API on network failures
            when (e) {
                is UnknownHostException -> {
                    cacheHelper.api.uploadKeys(reqKeys)
                }
                else -> throw e
            }
        }
        DataResponse.Success(true)
    } catch (e: Exception) {
        e.stackTraceToString()
        DataResponse.Error(e)
    }
}
