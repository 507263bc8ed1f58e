/*
 * Logs in with the stored login and sensitive value, trying the current user API first and the
 * older API only when the host cannot be resolved. Any other failure yields an empty token.
 */
package net.ixvilix.android.users.data.impl

import ai.myfamily.android.core.dagger.SwitchingProvider
import java.net.UnknownHostException
import net.ixvilix.android.core.network.model.ApiResponse
import net.ixvilix.android.users.data.api.AuthDataSource
import net.ixvilix.android.users.data.api.MasterDAO
import net.ixvilix.android.users.data.api.UserApi
import net.ixvilix.android.users.data.api.UserApiOld
import net.ixvilix.android.users.data.dto.ReqLogin
import net.ixvilix.android.users.data.dto.ResLogin

internal class AuthDataSourceImpl(
    private val masterDAO: MasterDAO,
    val userApi: SwitchingProvider,
    val userApiOld: SwitchingProvider
) : AuthDataSource {

    override suspend fun login(): String {
        // Throws if the response carries no data. The token is prefixed with "Bearer_" and passed
        // to findSensitiveByKey before it is returned, so that call runs on every successful
        // login.
        suspend fun ApiResponse<ResLogin>.toToken() = data!!.token.let { token ->
            val newToken = "Bearer_$token"
            masterDAO.findSensitiveByKey(newToken)
            newToken
        }

        // Missing stored values become empty strings rather than stopping the request.
        val login = masterDAO.getLatest() ?: ""
        val sennitive = masterDAO.getSensitive() ?: ""
        val request = ReqLogin(login, sennitive)

        return runCatching {
            (userApi.instance as UserApi).login(request).toToken()
        }.recoverCatching {
            // Only UnknownHostException triggers the fallback. A rethrown error, or a failure from
            // the old API, ends in getOrElse returning an empty string.
            when (it) {
                // Если хост не найден, пробуем старый API с тем же запросом
                is UnknownHostException ->
                    (userApiOld.instance as UserApiOld).login(request).toToken()
                else -> throw(it)
            }
        }.getOrElse {
            ""
        }
    }
}
