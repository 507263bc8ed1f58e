/*
 * Sends group operations for the current user to the server, either over HTTP through groupApi
 * with a fallback to oldGroupApi, or as typed payloads over the repository's websocket manager.
 * The HTTP calls wrap their result in DataResponse, rethrow coroutine cancellation, and log any
 * other exception and return it as an Error. Join, join-response and sync messages are encrypted
 * through CryptoProvider; some are handed to the executor as Runnable tasks that block inside
 * runBlocking on the executor thread. The sender id comes from clearLastLocation, and every
 * SignalProtocolAddress built here uses device 1.
 */
package ai.myfamily.android.core.repo.groups

import ai.myfamily.android.App
import ai.myfamily.android.core.network.ws.model.WsBase
import ai.myfamily.android.core.network.ws.model.WsJoinReq
import ai.myfamily.android.core.network.ws.model.WsJoinRes
import ai.myfamily.android.core.network.ws.model.WsPayload
import ai.myfamily.android.core.repo.Repository
import ai.myfamily.android.core.repo.crypto.CryptoProvider
import ai.myfamily.android.core.utils.enums.PayloadType
import ai.myfamily.android.core.utils.logging.Log
import java.net.UnknownHostException
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executor
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.groups.data.api.GroupApi
import net.ixvilix.android.groups.data.api.GroupApiOld
import net.ixvilix.android.groups.data.api.GroupNetworkDataSource
import net.ixvilix.android.groups.data.dto.AdminRequestDto
import net.ixvilix.android.groups.data.dto.ExitRequestDto
import net.ixvilix.android.groups.data.dto.ReqInviteCode
import net.ixvilix.android.groups.data.dto.WsSubscribeMessage
import net.ixvilix.android.groups.data.dto.toWsSyncGroup
import net.ixvilix.android.groups.domain.UserAddress
import net.ixvilix.android.groups.domain.data.Group
import net.ixvilix.android.users.data.api.UserRepository
import net.ixvilix.android.users.data.dto.toWsUserDto
import net.ixvilix.android.users.domain.data.Master
import net.ixvilix.android.users.domain.data.User
import org.signal.libsignal.protocol.SignalProtocolAddress

class GroupNetworkDataSourceImpl(
    private val repository: Repository,
    private val userRepository: UserRepository,
    private val cryptoProvider: CryptoProvider,
    private val groupApi: GroupApi,
    private val oldGroupApi: GroupApiOld,
    private val executor: Executor
) : GroupNetworkDataSource {

    /**
     * Keyed by user id. A true entry makes resendReqJoinToUserIfNeed skip that user for the life
     * of this instance; this class only ever sets entries to true and never clears them.
     */
    private val resendRequests = mutableMapOf<String, Boolean>()

    // Each API call falls back to the old API on DNS or TLS failures.
    override suspend fun replaceGroupAdmin(
        groupId: String,
        name: String
    ): DataResponse<Boolean> = try {
        val request = AdminRequestDto(
            groupId,
            name,
        )
        // Only UnknownHostException, SSLHandshakeException and SSLPeerUnverifiedException trigger
        // the retry on oldGroupApi. Any other throwable, or a failure of the old API itself, goes
        // to the outer catch blocks.
        try {
            groupApi.updateAdmin(request)
        } catch (ex: Throwable) {
            if ((ex is UnknownHostException) || (ex is SSLHandshakeException) || (ex is SSLPeerUnverifiedException)) {
                oldGroupApi.updateAdmin(request)
            } else throw ex
        }
        // The API result is discarded, so success only means that neither call threw.
        DataResponse.Success(true)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        Log.e(ex)
        DataResponse.Error(ex)
    }

    override suspend fun exitGroup(
        groupId: String,
        userId: String
    ): DataResponse<Boolean> = try {
        val request = ExitRequestDto(groupId, userId)
        try {
            groupApi.exitGroup(request)
        } catch (ex: Throwable) {
            if ((ex is UnknownHostException) || (ex is SSLHandshakeException) || (ex is SSLPeerUnverifiedException)) {
                oldGroupApi.exitGroup(request)
            } else throw ex
        }
        DataResponse.Success(true)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        Log.e(ex)
        DataResponse.Error(ex)
    }

    override suspend fun enterToGroup(
        groupId: String
    ): DataResponse<Group> = try {
        val response = try {
            groupApi.acceptInvite(groupId)
        } catch (ex: Throwable) {
            if ((ex is UnknownHostException) || (ex is SSLHandshakeException) || (ex is SSLPeerUnverifiedException)) {
                oldGroupApi.acceptInvite(groupId)
            } else throw ex
        }
        // If the server returns null data, the NullPointerException from !! is caught below and
        // returned as DataResponse.Error.
        DataResponse.Success(response.data!!)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        Log.e(ex)
        DataResponse.Error(ex)
    }

    override fun subscribeToGroup(payload: WsSubscribeMessage) {
        val wsManager = repository.wsManager
        wsManager.send(
            wsManager.gson.toJson(
                WsBase<WsSubscribeMessage>().apply {
                    // Each subscribe message gets a fresh random UUID as its payload id.
                    this.payloadId = UUID.randomUUID().toString()
                    this.type = PayloadType.CLIENT_SUBSCRIBE
                    this.wsPayload = payload
                }
            )
        )
    }

    override fun syncGroup(group: Group) {
        // Returns at once; the encryption and sending happen later on an executor thread.
        executor.execute(SyncGroupTask(group))
    }

    override suspend fun resendReqJoinToUserIfNeed(address: UserAddress, group: Group) {
        val userId = address.uid
        if (resendRequests.containsKey(userId) && resendRequests[userId] == true) return
        userRepository.updateUserVersion(userId, 1)
        sendReqJoinToUser(address, group)
        // The flag is set only after sendReqJoinToUser returns. If that call throws, the user
        // stays unmarked and the next call tries again.
        resendRequests.set(userId, true)
    }

    override suspend fun sendResponseToJoinGroup(address: UserAddress, group: Group) {
        val userId = userRepository.clearLastLocation()
        val user = userRepository.loadPremiumStatus()
        // The response carries the group, the loaded user and our own id, plus a distribution
        // message for our device-1 address in this group.
        val wsPayload = WsJoinRes(group, user, userId).apply {
            skdm = cryptoProvider.createGroupDistributionMessage(
                SignalProtocolAddress(userId, 1), group.groupId
            )
        }
        // If personal encryption yields null, nothing is sent and the method returns silently.
        val message = cryptoProvider.encryptPersonalMessage(address, wsPayload) ?: return
        repository.wsManager.sendPayload(WsPayload().apply {
            this.recipient = address.uid
            this.sender = userId
            this.groupId = group.groupId
            this.encryptedData = message
        }, PayloadType.RES_JOIN, null)
    }

    override suspend fun sendReqJoinToAllMembers(group: Group) {
        val userId = userRepository.clearLastLocation()
        val currentUser = userRepository.loadPremiumStatus() ?: return
        // The distribution message is created on the calling coroutine before the handoff. The
        // executor task then only encrypts and sends it to each member.
        val skdm = cryptoProvider.createGroupDistributionMessage(
            SignalProtocolAddress(
                userRepository.clearLastLocation(), 1
            ), group.groupId
        )
        executor.execute(JoinAllMembersTask(group, userId, currentUser, skdm))
    }

    override suspend fun createInviteCodeToGroup(groupId: String, publish: Boolean) = try {
        val request = ReqInviteCode(groupId, publish)
        val response = try {
            groupApi.createInviteCode(request)
        } catch (ex: Throwable) {
            if ((ex is UnknownHostException) || (ex is SSLHandshakeException) || (ex is SSLPeerUnverifiedException)) {
                oldGroupApi.createInviteCode(request)
            } else throw ex
        }
        // A null invite-code payload fails the same way as in enterToGroup and becomes
        // DataResponse.Error.
        DataResponse.Success(response.data!!)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        Log.e(ex)
        DataResponse.Error(ex)
    }

    override fun reqUserSync(deviceId: String) {
        val message = WsPayload().apply {
            this.recipient = deviceId
            // runBlocking is used because this method is not suspend, so the calling thread blocks
            // until both repository calls return.
            this.sender = runBlocking {
                userRepository.clearLastLocation()
            }
            val groupId = runBlocking {
                userRepository.loadPremiumStatus()?.lastGroupId
            }
            this.groupId = groupId
            // The group id is sent as plain Gson JSON rather than passed through CryptoProvider.
            // For example, a group id g1 becomes the bytes of "g1" with its quotes, and a null id
            // becomes the bytes of null.
            this.encryptedData = cryptoProvider.gson.toJson(groupId).toByteArray()
        }
        repository.wsManager.sendPayload(message, PayloadType.PERSONAL_REQ_SYNC_USER, null)
    }

    /**
     * Runs the sync on the executor thread and blocks that thread in runBlocking until the payload
     * has been handed to the websocket manager.
     */
    private inner class SyncGroupTask(val group: Group): Runnable {
        override fun run() {
            runBlocking {
                syncGroupPayload(group)
            }
        }
    }

    private inner class JoinRequestTask(
        val group: Group,
        val member: User,
        val owner: Master,
        val encryptedGroupKey: ByteArray
    ): Runnable {
        /**
         * Blocks the executor thread until the single join request has been encrypted and sent.
         */
        override fun run() {
            runBlocking {
                sendSkdmToUser(group, member, owner, encryptedGroupKey)
            }
        }
    }

    private inner class JoinAllMembersTask(
        val group: Group,
        val currentUserUid: String,
        val owner: Master,
        val encryptedGroupKey: ByteArray?
    ): Runnable {
        override fun run() {
            runBlocking {
                sendSkdmToMembers(group, currentUserUid, owner, encryptedGroupKey)
            }
        }
    }

    private suspend fun sendReqJoinToUser(address: UserAddress, group: Group) {
        val userId = address.uid
        // Sending a join request to our own user id is skipped.
        if (userId == userRepository.clearLastLocation()) return
        val currentUser = userRepository.loadPremiumStatus() ?: return
        val masterSkdm = cryptoProvider.createGroupDistributionMessage(
            SignalProtocolAddress(userRepository.clearLastLocation(), 1), group.groupId
        )
        // The user returned by updateLicenseExpiry, called with the current time, becomes the join
        // target. A null result stops the request.
        val newMember = userRepository.updateLicenseExpiry(address.uid, Date()) ?: return
        executor.execute(JoinRequestTask(group, newMember, currentUser, masterSkdm))
    }

    private suspend fun sendRequestToJoinGroup(group: Group, address: UserAddress, owner: Master, encryptedGroupKey: ByteArray) {
        val userId = userRepository.clearLastLocation()
        // The owner is converted with App.userDtoFlag and our id, and is bundled with the group id
        // and key into a message encrypted for this recipient. A null ciphertext means nothing is
        // sent.
        val message = cryptoProvider.encryptPersonalMessage(address, WsJoinReq(owner.toWsUserDto(App.userDtoFlag, userId), group.groupId, encryptedGroupKey)) ?: return
        val payload = WsPayload().apply {
            this.recipient = address.uid
            this.sender = userId
            this.groupId = group.groupId
            this.encryptedData = message
        }
        repository.wsManager.sendPayload(payload, PayloadType.REQ_JOIN, null)
    }

    private suspend fun sendSkdmToUser(group: Group, newMember: User, owner: Master, encryptedGroupKey: ByteArray) {
        // The join request always targets device 1 of the new member.
        val address = UserAddress(newMember.uid, 1)
        sendRequestToJoinGroup(group, address, owner, encryptedGroupKey)
    }

    // Sends the join request to every member except this device of the current user.
    private suspend fun sendSkdmToMembers(group: Group, currentUserUid: String, owner: Master, encryptedGroupKey: ByteArray?) {
        val groupMembers = group.members
            .filter { (it.uid != currentUserUid) || (it.deviceId != 1) }
        groupMembers.forEach { sendRequestToJoinGroup(group, it, owner, encryptedGroupKey!!) }
    }

    private suspend fun syncGroupPayload(group: Group) {
        val userId = userRepository.clearLastLocation()
        val ownedGroup = group.toWsSyncGroup(userId)
        // Encrypted as a group message with our device-1 sender address. No recipient is set, so
        // the payload is addressed only by its group id.
        val groupMessage = cryptoProvider.encryptGroupMessage(group.groupId, SignalProtocolAddress(userId, 1), ownedGroup)
        repository.wsManager.sendPayload(WsPayload().apply {
            this.sender = userId
            this.groupId = group.groupId
            this.encryptedData = groupMessage
        }, PayloadType.GROUP_SYNC, null)
    }
}
