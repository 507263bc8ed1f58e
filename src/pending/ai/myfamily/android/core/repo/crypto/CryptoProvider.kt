/*
 * Turns objects into Signal-encrypted bytes and back. Values go to JSON through Gson and are then
 * encrypted, either for a group through SignalGroupSession or for one recipient device through
 * SignalSession. Decryption parses the JSON into the class the caller asks for. Group decryption
 * keeps a set of sender names whose last message failed, exposed as a read-only state flow. The
 * personal methods retry once after some failures and run a suspend callback through runBlocking
 * first, so they block the calling thread.
 */
package ai.myfamily.android.core.repo.crypto

import ai.myfamily.android.core.crypto.MyFamilySignalStore
import ai.myfamily.android.core.crypto.SignalGroupSession
import ai.myfamily.android.core.crypto.SignalSession
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import net.ixvilix.android.groups.domain.UserAddress
import net.ixvilix.android.users.domain.data.User
import org.signal.libsignal.protocol.InvalidMessageException
import org.signal.libsignal.protocol.NoSessionException
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.UntrustedIdentityException

class CryptoProvider(private val store: MyFamilySignalStore, val gson: Gson) {

    /**
     * Holds address names. A name is added when group decryption throws InvalidMessageException
     * and removed on a later success. Each update assigns a new copied set and never mutates the
     * current one.
     */
    private val senderErrors = MutableStateFlow<Set<String>>(setOf())
    val senderErrorsFlow: StateFlow<Set<String>> = senderErrors.asStateFlow()

    /**
     * Builds a group session for this group and sender address and returns the serialized result
     * of createSKDM.
     */
    fun createGroupDistributionMessage(address: SignalProtocolAddress, groupId: String): ByteArray {
        val groupSession = SignalGroupSession(store, groupId, address)
        return groupSession.createSKDM().serialize()

    }

    fun encryptGroupMessage(
        groupId: String,
        address: SignalProtocolAddress,
        data: Any
    ): ByteArray {
        val jsonString = gson.toJson(data)
        return SignalGroupSession.Encrypt(store, groupId, address, jsonString)
    }

    /**
     * Returns null on any failure except NoSessionException. That one case runs the callback and
     * then retries once, also giving null if the retry throws.
     */
    fun encryptPersonalMessage(recipient: UserAddress, data: Any?): ByteArray? {
        // Called when there is no session with the recipient yet; currently does nothing
        val onSessionMissing: suspend (String, Int) -> User? = { _, _ -> null }
        try {
            val encrypt = SignalSession.Encrypt(
                store,
                SignalProtocolAddress(recipient.login, recipient.deviceId),
                gson.toJson(data)
            )
            return encrypt?.serialize()
        } catch (_: NoSessionException) {
            // runBlocking waits for the callback to finish so that the retry below runs after it.
            runBlocking { onSessionMissing(recipient.login, recipient.deviceId) }
            return runCatching {
                SignalSession.Encrypt(
                    store,
                    SignalProtocolAddress(recipient.login, recipient.deviceId),
                    gson.toJson(data)
                )?.serialize()
            }.getOrNull()
        } catch (_: Exception) {
            return null
        }
    }

    fun decryptGroupMessage(
        expectedType: Class<Any>,
        address: SignalProtocolAddress,
        senderKey: ByteArray?,
        groupId: String,
        messageBody: ByteArray?
    ): Any? {
        // A missing body or key returns null and leaves the error set untouched.
        if (messageBody == null || senderKey == null) {
            return null
        }
        try {
            val decrypt = SignalGroupSession.Decrypt(
                store,
                groupId,
                address,
                senderKey,
                messageBody
            )
            // A successful decrypt clears this sender from the error set.
            senderErrors.value = senderErrors.value.toMutableSet().apply {
                remove(address.name)
            }.toSet()
            return gson.fromJson(decrypt, expectedType)
        } catch (e: InvalidMessageException) {
            // Only InvalidMessageException marks the sender; any other exception propagates to the
            // caller.
            senderErrors.value = senderErrors.value.toMutableSet().apply {
                add(address.name)
            }.toSet()
            e.printStackTrace()
            return null
        }
    }

    /**
     * A null body gives null. UntrustedIdentityException is rethrown. Any other decrypt failure
     * calls onSessionBroken with the address name and device id, then retries once, with null if
     * the retry fails.
     */
    fun getPersonalMessageJson(
        expectedType: Class<Any>,
        address: SignalProtocolAddress,
        messageBody: ByteArray?,
        onSessionBroken: suspend (String, Int) -> User?
    ): Any? {
        val jsonString = messageBody?.let {
            try {
                SignalSession.Decrypt(store, address, it)
            } catch (e: UntrustedIdentityException) {
                // Сообщение от неизвестно устройства
                throw e
            } catch (_: Exception) {
                // попробуем сбросить сессию
                runBlocking { onSessionBroken(address.name, (address.deviceId)) }
                runCatching {
                    SignalSession.Decrypt(store, address, it)
                }.getOrNull()
            }
        }

        // A failed retry leaves jsonString null, so null is returned without parsing.
        return jsonString?.let {
            gson.fromJson(jsonString, expectedType)
        }
    }

}
