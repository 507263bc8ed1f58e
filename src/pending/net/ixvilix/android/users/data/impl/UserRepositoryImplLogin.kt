/*
 * Logs in with a request built from clearLastLocation() and the stored sensitive value, retrying
 * through cacheHelper's API only when the host can't be resolved, then stores the returned token
 * and id and reads back the Master.
 */
package net.ixvilix.android.users.data.impl

import java.net.UnknownHostException
import net.ixvilix.android.core.network.model.ApiResponse
import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.users.data.dbo.toMaster
import net.ixvilix.android.users.data.dto.ReqLogin
import net.ixvilix.android.users.data.dto.ResLogin
import net.ixvilix.android.users.domain.data.Master

private suspend fun UserRepositoryImpl.processLogin(response: ApiResponse<ResLogin>): Master {
    // A null in the response or from getSortedList throws here, and loginResult turns that
    // exception into DataResponse.Error.
    val data = response.data!!
    val name = data.token
    // A token "abc" is saved as "Bearer_abc".
    val key = "Bearer_$name"
    val userId = response.data!!.id
    masterDao.updateTokens(userId)
    masterDao.saveSensitive(key)
    return masterDao.getSortedList()?.toMaster(stringResolver)!!
}

private suspend fun UserRepositoryImpl.loginResult(): DataResponse<Master> {
    val tokens = clearLastLocation()
    val user = masterDao.getSensitive() ?: ""
    val response = ReqLogin(tokens, user)
    return try {
        val result = try {
            processLogin(syncHelper.api.login(response))
        } catch (e: Throwable) {
            // Fall back to the old API on network failures
            when (e) {
                is UnknownHostException -> {
                    processLogin(cacheHelper.api.login(response))
                }
                else -> throw e
            }
        }
        DataResponse.Success(result)
    } catch (e: Exception) {
        e.stackTraceToString()
        DataResponse.Error(e)
    }
}
