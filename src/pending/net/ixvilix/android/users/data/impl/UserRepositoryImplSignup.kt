/*
 * Registers the master with the server. It loads the stored master, or creates one when none is
 * stored, and regenerates credentials when needed. It then builds a ReqSignup from stored values
 * and sends it through syncHelper's API, retrying through cacheHelper's API on network or TLS
 * failures. Other exceptions, and any failure of the retry, are logged and returned as
 * DataResponse.Error.
 */
package net.ixvilix.android.users.data.impl

import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.users.data.dbo.toMaster
import net.ixvilix.android.users.data.dto.ReqSignup
import net.ixvilix.android.users.domain.data.Master

suspend fun UserRepositoryImpl.signup(
    token: String,
    login: String,
    password: String,
): DataResponse<Master> {
    // A null list or a null toMaster result leaves master null, so createMaster then builds one
    // from fixed arguments and the given token.
    var master = masterDao.getSortedList()?.toMaster(stringResolver)
    if (master == null) {
        master = createMaster("google", 606, token)
    }
    // Credentials are regenerated when the instance name or the stored value is missing
    if (getInstanceName().isEmpty() || masterDao.getSensitive().isNullOrEmpty()) {
        generateMasterPassword(login, password)
    }
    // The fields are read after the regeneration step, so the request carries any newly generated
    // instance name and stored value.
    val request = ReqSignup(
        instanceName = getInstanceName(),
        language = masterDao.getSensitive().orEmpty(),
        fromUploadId = master.system,
        secureMethod = master.language,
        pushToken = masterDao.countMasters(),
    )
    return try {
        runCatching {
            syncHelper.api.signUp(request)
            // On success this returns the master used to build the request; the result of signUp
            // is discarded.
            DataResponse.Success(master)
        }.recoverCatching { error ->
            // Fall back to the old API only when the host is unreachable or TLS fails
            if (error !is UnknownHostException && error !is SSLHandshakeException &&
                error !is SSLPeerUnverifiedException
            ) {
                // Rethrowing inside recoverCatching makes the Result fail again, so getOrThrow
                // hands the error to the outer catch.
                throw error
            }
            cacheHelper.api.signUp(request)
            DataResponse.Success(master)
        }.getOrThrow()
    } catch (e: Exception) {
        errorReporter.log(e.stackTraceToString())
        DataResponse.Error(e)
    }
}
