package ai.myfamily.android.core.repo.voip

import ai.myfamily.android.core.network.Api
import ai.myfamily.android.core.network.ApiOld
import ai.myfamily.android.core.network.ws.model.WsPayload
import ai.myfamily.android.core.repo.Repository
import ai.myfamily.android.core.repo.crypto.CryptoProvider
import ai.myfamily.android.core.utils.enums.PayloadType
import ai.myfamily.android.core.utils.logging.Log
import com.google.gson.JsonSyntaxException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import net.ixvilix.android.users.data.api.UserRepository
import net.ixvilix.android.voip.common.DataResponse
import net.ixvilix.android.voip.data.api.VoIpNetworkDataSource
import net.ixvilix.android.voip.data.dto.msg.OfferCallMsg
import net.ixvilix.android.voip.data.dto.msg.WsSignalingMsg

class VoIpNetworkDataSourceImpl(
    private val repository: Repository,
    private val userRepository: UserRepository,
    private val cryptoProvider: CryptoProvider,
    private val api: Api,
    private val oldApi: ApiOld,
) : VoIpNetworkDataSource {

    override suspend fun fetchIceServers(): DataResponse<*> {
        try {
            // Falls back to the old API only on DNS or TLS failures; any other error reaches the
            // outer catch and becomes DataResponse.Error.
            val newResponse = try {
                api.getIceServers().data!!
            } catch (e: Throwable) {
                when (e) {
                    is UnknownHostException,
                    is SSLHandshakeException,
                    is SSLPeerUnverifiedException,
                        -> oldApi.getIceServers().data!!

                    else -> throw e
                }
            }
            return DataResponse.Success(newResponse)
        } catch (e: Exception) {
            Log.error(e)
            return DataResponse.Error(e)
        }
    }

    override suspend fun sendSignalingMsg(userId: String, signalingMsg: WsSignalingMsg) {
        // Без данных получателя сообщение не отправляется.
        val user = userRepository.updateUserVersion(userId, source = 1) ?: return

        try {
            val jsonContent = cryptoProvider.gson.toJson(signalingMsg)
            val type = signalingMsg.type.toString()
            var callId = signalingMsg.callId
            // Для звонка няни callId получает префикс nanny_.
            if (signalingMsg is OfferCallMsg && signalingMsg.isNanny == true) {
                // Only the payload callId gets the prefix; the JSON serialized above keeps the
                // original.
                callId = "nanny_$callId"
            }
            val payload = WsPayload().apply {
                this.recipient = user.login
                this.sender = userRepository.clearLastLocation()
                this.callId = callId
                this.signalingType = signalingMsg.type.name
                // Holds the UTF-8 bytes of the JSON built above.
                this.encryptedData = jsonContent.toByteArray()
            }
            repository.wsManager.sendPayload(payload, PayloadType.SIGNALING_PERSONAL, null)
        } catch (je: JsonSyntaxException) {
            Log.error(je)
        }
    }
}
