/*
 * Adapts a coroutine-based user repository to blocking worker-thread calls that return OldUser
 * models, and sends user sync requests over the websocket. Each method wraps suspend calls in
 * runBlocking and converts results with toOldUserModel. The constructor registers the instance as
 * a socket event listener. Socket callbacks are handed to the executor as SocketEventRunnable jobs
 * tagged with an integer. setAddressForUser publishes the updated user through userLiveData.
 */
package ai.myfamily.android.core.repo

import ai.myfamily.android.core.model.OldUser
import ai.myfamily.android.core.network.ws.WsSocketEventListener
import ai.myfamily.android.core.network.ws.model.WsBase
import ai.myfamily.android.core.network.ws.model.WsPayload
import ai.myfamily.android.core.repo.crypto.CryptoProvider
import ai.myfamily.android.core.utils.enums.PayloadType
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import dagger.Lazy
import java.util.Date
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import net.ixvilix.android.users.data.api.UserRepository
import net.ixvilix.android.users.data.dto.WsUserDTO
import net.ixvilix.android.users.domain.data.User

class OldUserRepository(
    val repository: Repository,
    val masterRepo: MasterRepository,
    val groupRepo: Lazy<GroupRepository>,
    val userRepository: UserRepository,
    val cryptoProvider: CryptoProvider,
    val executor: Executor
) : WsSocketEventListener() {

    companion object

    /**
     * In this class it is only written by setAddressForUser, through postValue, so the write is
     * allowed from a worker thread.
     */
    val userLiveData = MutableLiveData<OldUser>()

    var userListLiveData = MutableLiveData<List<OldUser>>()

    init {
        // Registration happens during construction, so socket callbacks can reach this instance as
        // soon as it exists.
        repository.addListener(this)
    }

    @WorkerThread
    fun getUserByLogin(login: String): OldUser?{
        // A null result from the repository returns null before any conversion.
        val user = runBlocking {  userRepository.updateUserVersion(login, 1) } ?: return null
        return user.toOldUserModel()
    }



    @WorkerThread
    fun getUserPrivateKey(login: String?): String? {
        // A null or empty login returns null without touching the repository.
        if (login.isNullOrEmpty()) return null
        val user = runBlocking { userRepository.getSelfUser() }
        // the own login also loads the master record before the lookup
        if (user == login) runBlocking { userRepository.loadPremiumStatus() }
        // A missing record yields null through the safe call rather than throwing.
        return runBlocking { userRepository.updateLastGroupId(login, 1)?.privateKey }
    }

    @WorkerThread
    fun getUserAvatarUrl(login: String?): String? {
        if (login.isNullOrEmpty()) return null
        val user = runBlocking { userRepository.getSelfUser() }
        // the own login also loads the master record before the lookup
        if (user == login) runBlocking { userRepository.loadPremiumStatus() }
        return runBlocking { userRepository.updateLastGroupId(login, 1)?.avatarUrl }
    }

    @WorkerThread
    fun getUsers(logins: List<String>): List<OldUser>
            = runBlocking { userRepository.removeUsers(logins) }.map { it.toOldUserModel() }


    @WorkerThread
    fun getUsersWithMaster(logins: List<String>): List<OldUser>
            = runBlocking { userRepository.exportUsers(logins) }.map { it.toOldUserModel() }


    @WorkerThread
    fun reqUserLocationHistorySync(recipient: OldUser, timestamp: Long){
        val recipientLogin = recipient.login
        val sender = runBlocking { userRepository.getSelfUser() }
        // If loadPremiumStatus returns null, groupId is null and the payload is still sent with
        // it.
        val groupId = runBlocking{userRepository.loadPremiumStatus()}?.lastGroupId

        // Gson writes the number as JSON text, so a timestamp of 1500 becomes the bytes of "1500".
        // These bytes go into encryptedData unchanged.
        val json = cryptoProvider.gson.toJson(timestamp)
            .toByteArray()

        val payload = WsPayload().apply {
            this.recipient = recipientLogin
            this.sender = sender
            this.groupId = groupId
            this.encryptedData = json
        }

        repository.wsManager.sendPayload(payload, PayloadType.REQ_SYNC_HISTORY, null)
    }

    @WorkerThread
    fun reqUserSync(recipient: String): Unit {
        val sender = runBlocking { userRepository.getSelfUser() }
        val groupId: String? = runBlocking{ userRepository.loadPremiumStatus()}?.lastGroupId

        // A null groupId serializes to the text null, so a payload is still built.
        val json = cryptoProvider.gson.toJson(groupId).toByteArray()

        val payload = WsPayload().apply {
            this.recipient = recipient
            this.sender = sender
            this.groupId = groupId
            this.encryptedData = json
        }
        repository.wsManager.sendPayload(payload, PayloadType.PERSONAL_REQ_SYNC_USER, null)
    }

    @WorkerThread
    suspend fun onSyncUser(user: WsUserDTO, base: WsBase): User? {
        // The cast throws ClassCastException if the socket message carries another payload type.
        val wsPayload = base.wsPayload as WsPayload
        // ts is read as epoch milliseconds for the save timestamp.
        val date = Date(wsPayload.ts)

        return userRepository.saveUserFromServer(user, date, null, null)
    }


    @WorkerThread
    fun setAddressForUser(login: String, latitude: Double, longitude: Double, address: String) {
        // The live data is posted only when the location update returns a user. A null result
        // leaves observers untouched.
        runBlocking { userRepository.updateLocation(login, address, latitude, longitude) }
            ?.let {
                userLiveData.postValue(it.toOldUserModel())
            }
    }


    // socket events are handled on the executor, tagged by event kind
    override fun onTimeout(base: WsBase) = executor
        .execute(SocketEventRunnable(this, base, 0))

    override fun onRetry(base: WsBase) = executor
        .execute(SocketEventRunnable(this, base, 2))

    override fun onPayloadSent(base: WsBase) = executor
        .execute(SocketEventRunnable(this, base, 3))

    /**
     * The tags do not follow declaration order: timeout is 0, disconnecting 1, retry 2 and sent 3.
     */
    override fun onDisconnecting(base: WsBase) = executor
        .execute(SocketEventRunnable(this, base, 1))

    @WorkerThread
    fun getLocalUserByLogin(login: String): OldUser?{
        // Unlike getUserByLogin, this lookup goes through updateLastGroupId, the same call the key
        // and avatar getters use.
        val user = runBlocking {  userRepository.updateLastGroupId(login, 1) } ?: return null
        return user.toOldUserModel()
    }

    @WorkerThread
    fun usedFileUrls(): List<String> = with(userRepository) { runBlocking { logout() }}
}
