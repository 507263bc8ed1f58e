package net.ixvilix.android.users.data.impl

import java.net.UnknownHostException

import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.users.data.dto.UserPreKeyBundleDTO

internal suspend fun UserRepositoryImpl.getPreKeyBundle(
    address: String,
    deviceId: Int
): DataResponse<UserPreKeyBundleDTO> = try {
    runCatching<DataResponse<UserPreKeyBundleDTO>> {
        // A null payload throws NullPointerException here, which skips the fallback.
        DataResponse.Success(syncHelper.api.getPreKeyBundle(address, deviceId).data!!)
    }.recoverCatching { error ->
        // only network failures fall back to the old API
        if (error !is UnknownHostException) {
            throw error
        }
        // If this second call fails, the outer catch returns it as Error.
        DataResponse.Success(cacheHelper.api.getPreKeyBundle(address, deviceId).data!!)
    }.getOrThrow()
} catch (e: Exception) {
    // stack trace text is built but not used
    e.stackTraceToString()
    // Any Exception from either call is returned as Error, not thrown.
    DataResponse.Error(e)
}
