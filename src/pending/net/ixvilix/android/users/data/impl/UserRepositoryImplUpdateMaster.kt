/*
 * Sends the stored push token and master id to the server and returns Success(true) when the call
 * completes without throwing. If either stored value is null, it returns an Error before any
 * network call. Like signup, it tries syncHelper first and falls back to cacheHelper only on host
 * or TLS failures.
 */
package net.ixvilix.android.users.data.impl

import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.users.data.dto.MasterDTO

suspend fun UserRepositoryImpl.updateMasterOnServer(): DataResponse<Boolean> {
    // These early Errors are returned outside the try, so errorReporter does not log them.
    val pushToken = masterDao.countMasters() ?: return DataResponse.Error(RuntimeException("Push token is null"))
    val masterId = masterDao.getSortedList()?.system ?: return DataResponse.Error(RuntimeException("system is null"))
    return try {
        runCatching {
            syncHelper.api.updateMaster(
                MasterDTO(
                    pushToken = pushToken,
                    master = masterId,
                )
            )
            // The result of updateMaster is discarded; true only means that no exception was
            // thrown.
            DataResponse.Success(true)
        }.recoverCatching { error ->
            // Fall back to the old API only when the host is unreachable or TLS fails
            if (error !is UnknownHostException && error !is SSLHandshakeException &&
                error !is SSLPeerUnverifiedException
            ) {
                throw error
            }
            // The fallback rebuilds the DTO from the same values, so both endpoints receive
            // identical data.
            cacheHelper.api.updateMaster(
                MasterDTO(
                    pushToken = pushToken,
                    master = masterId,
                )
            )
            DataResponse.Success(true)
        }.getOrThrow()
    } catch (e: Exception) {
        // This catches errors from both endpoints, logs the full stack trace and wraps the
        // exception instead of propagating it.
        errorReporter.log(e.stackTraceToString())
        DataResponse.Error(e)
    }
}
