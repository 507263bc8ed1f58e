/*
 * Handles group-related WebSocket events: group syncs, panic signals, join requests and responses,
 * member exits and panic replies. Each handler except onOpen hands its work to the executor and
 * blocks a worker there with runBlocking. The handlers follow the same path: resolve the sender
 * through userRepo, look up the group, decrypt the payload with cryptoProvider, then write to the
 * repositories or send a network reply. Each handler advances the group or personal sequence
 * number only on the paths it finishes. onOpen sends those numbers plus one in its subscribe
 * message, so the server can resume from there.
 */
package ai.myfamily.android.core.repo.groups

import ai.myfamily.android.core.network.ws.WsSocketEventListener
import ai.myfamily.android.core.network.ws.model.WsBase
import ai.myfamily.android.core.network.ws.model.WsJoinReq
import ai.myfamily.android.core.network.ws.model.WsJoinRes
import ai.myfamily.android.core.network.ws.model.WsPayload
import ai.myfamily.android.core.repo.ChatRepository
import ai.myfamily.android.core.repo.PlaceRepository
import ai.myfamily.android.core.repo.Repository
import ai.myfamily.android.core.repo.crypto.CryptoProvider
import ai.myfamily.android.core.utils.logging.Log
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.Objects
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import net.ixvilix.android.groups.data.api.GroupNetworkDataSource
import net.ixvilix.android.groups.data.api.GroupRepository
import net.ixvilix.android.groups.data.dto.WsPanicSignal
import net.ixvilix.android.groups.data.dto.WsSubscribeMessage
import net.ixvilix.android.groups.data.dto.WsSyncGroup
import net.ixvilix.android.groups.domain.UserAddress
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource
import net.ixvilix.android.task.data.api.TaskNetworkDataSource
import net.ixvilix.android.task.data.dto.WsSyncTasks
import net.ixvilix.android.users.data.api.UserRepository
import okhttp3.Response
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.UntrustedIdentityException

/**
 * Construction registers the instance with the repository, so events can arrive as soon as the
 * object exists; device id 1 is the only device id used for senders and recipients throughout.
 */
public class GroupEventListener(
    repository: Repository,
    private val executor: Executor,
    private val userRepo: UserRepository,
    private val cryptoProvider: CryptoProvider,
    private val groupRepository: GroupRepository,
    private val placeRepo: PlaceRepository,
    private val chatRepo: ChatRepository,
    private val groupNetworkDataSource: GroupNetworkDataSource,
    private val taskDatabaseDataSource: TaskDatabaseDataSource,
    private val taskNetworkDataSource: TaskNetworkDataSource,
    private val alarmServiceStarter: AlarmServiceStarter
) : WsSocketEventListener() {

    init {
        repository.addListener(this)
    }

    /**
     * Decrypts the sync with the sender key stored in user.skdm under this group's id. If
     * decryption yields null, the sender is removed from the group over the network and the
     * sequence is left as it was.
     */
    override fun onGroupSync(base: WsBase) {
        executor.execute {
            runBlocking {
                val payload = base.wsPayload as WsPayload

                val user = userRepo.updateUserVersion(payload.sender, 1) ?: return@runBlocking

                val group = groupRepository.deleteGroup(payload.groupId) ?: return@runBlocking

                val address = SignalProtocolAddress(
                    user.login,
                    1
                )
                // Looking up a group id that has no entry gives null, and null is passed to the
                // decrypt call unchanged.
                val senderJson = user.skdm[group.groupId]
                val syncGroup: WsSyncGroup? = cryptoProvider.decryptGroupMessage(
                    WsSyncGroup::class.java as Class<Any>,
                    address,
                    senderJson,
                    group.groupId,
                    payload.encryptedData
                ) as WsSyncGroup?

                if (syncGroup == null) {
                    val userAddress =
                        UserAddress(user.login, 1)
                    groupNetworkDataSource.removeGroupMember(userAddress, group)
                    return@runBlocking
                }

                // The group is saved before its seq is advanced; if saving throws, groupSeq keeps
                // its old value and the next onOpen asks again from that point.
                groupRepository.saveSyncedGroup(syncGroup, payload.ts)
                groupRepository.updateGroupSeq(group.groupId, payload.seq)
            }
        }
    }

    /**
     * Unlike onGroupSync, this handler advances the group seq before decrypting. A panic signal
     * that then fails to decrypt, is too old or is muted still counts as consumed.
     */
    override fun onPanicSignal(base: WsBase) {
        executor.execute {
            runBlocking {
                val payload = base.wsPayload as WsPayload
                val user = userRepo.updateUserVersion(payload.sender, 1) ?: return@runBlocking

                val group = groupRepository.deleteGroup(payload.groupId) ?: return@runBlocking
                groupRepository.updateGroupSeq(group.groupId, payload.seq)

                val address = SignalProtocolAddress(
                    user.login,
                    1
                )
                val senderJson = user.skdm[group.groupId]
                val wsPanic: WsPanicSignal = cryptoProvider.decryptGroupMessage(
                    WsPanicSignal::class.java as Class<Any>,
                    address,
                    senderJson,
                    group.groupId,
                    payload.encryptedData
                ) as WsPanicSignal? ?: return@runBlocking

                // Panic signals older than one hour are ignored
                if (System.currentTimeMillis() - payload.ts >= 3600000L)
                    return@runBlocking

                // This check runs after the age check. For example, a signal whose ts is exactly
                // 3,600,000 ms old has already been dropped by the >= test above.
                if (!group.isReceivePanicSignal)
                    return@runBlocking

                val groupId = wsPanic.groupId
                // The author is resolved again from the decrypted payload. If that lookup returns
                // null, the service still starts, with a null name.
                val authorName = userRepo.updateUserVersion(wsPanic.author, 1)?.name
                alarmServiceStarter.startPanicService(groupId, authorName, wsPanic.author)
            }
        }
    }

    /**
     * Runs on the calling thread rather than the executor. A group with groupSeq 41 is requested
     * from 42, and a null groupSeq becomes -1 + 1 = 0. The personal seq is offset by one in the
     * same way.
     */
    override fun onOpen(response: Response) {
        runBlocking {
            val user = userRepo.loadPremiumStatus()
            // Without a user from loadPremiumStatus, no subscribe message is sent.
            if (user == null) return@runBlocking

            val personalSeq = user.personalSeq
            val groups = groupRepository.exportGroups()
            val groupsPt = mutableMapOf<String, Long>()
            groups.forEach { group ->
                val seq = group.groupSeq ?: -1
                groupsPt[group.groupId] = seq + 1
            }

            val wsSubscribeMessage = WsSubscribeMessage(
                personalSeq + 1,
                groupsPt
            )

            groupsPt.toString()

            groupNetworkDataSource.subscribeToGroup(wsSubscribeMessage)
        }
    }

    /**
     * Handled only when the message is addressed to the master login on device 1 and was sent from
     * device 1. Any other message just advances the personal seq.
     */
    override fun onReqJoin(base: WsBase) {
        executor.execute {
            runBlocking {
                val payload = base.wsPayload as WsPayload
                val recipient = payload.recipient
                if (recipient != userRepo.getMasterLogin() || payload.recipientDeviceId != 1) {
                    userRepo.updatePersonalSeq(payload.seq)
                    Objects.toString(payload.recipientAddress)
                    return@runBlocking
                }
                if (payload.senderDeviceId != 1) {
                    userRepo.updatePersonalSeq(payload.seq)
                    return@runBlocking
                }

                val user = userRepo.updateUserVersion(payload.sender, 1) ?: return@runBlocking

                // On UntrustedIdentityException the sender is refreshed and decryption is tried
                // once more. A second failure gives null, and the handler returns without
                // advancing the personal seq.
                val wsJoinReq = try {
                    cryptoProvider.getPersonalMessageJson(
                        WsJoinReq::class.java as Class<Any>,
                        SignalProtocolAddress(user.login, 1),
                        payload.encryptedData,
                        userRepo::loadUserFromServer
                    ) as WsJoinReq?
                } catch (e: UntrustedIdentityException) {
                    Log.error(e)
                    // Refresh the sender and try to decrypt once more
                    runBlocking { userRepo.updateUserVersion(user.login, 1) }
                    try {
                        cryptoProvider.getPersonalMessageJson(
                            WsJoinReq::class.java as Class<Any>,
                            SignalProtocolAddress(user.login, 1),
                            payload.encryptedData,
                            userRepo::loadUserFromServer
                        ) as WsJoinReq?
                    } catch (retryError: UntrustedIdentityException) {
                        Log.error(retryError)
                        null
                    }
                } ?: return@runBlocking

                // Either of the two user fields is accepted, wsUser first.
                val wsUser = wsJoinReq.wsUser ?: wsJoinReq.ws_user ?: return@runBlocking

                // The joining user and their skdm are saved before the group id is checked, so the
                // user is stored even when the request names no group.
                userRepo.saveWsUser(wsUser, Date(payload.ts), wsJoinReq.groupId, wsJoinReq.skdm)

                if (wsJoinReq.groupId == null) return@runBlocking
                val group = groupRepository.deleteGroup(wsJoinReq.groupId!!) ?: return@runBlocking

                // A null from addGroupMember stops the handler before any reply or sync is sent.
                val updatedGroup = groupRepository.addGroupMember(
                    group.groupId,
                    UserAddress(user.login, 1),
                    System.currentTimeMillis()
                ) ?: return@runBlocking

                // The reply goes out first. Then the group's tasks are sent, split into enabled
                // and not enabled, where a null isEnabled counts as not enabled. Then each stored
                // place of the group is synced.
                groupNetworkDataSource.sendJoinResponse(UserAddress(user.login, 1), updatedGroup)

                val tasks = taskDatabaseDataSource.getTasks(group.groupId)
                taskNetworkDataSource.syncTasks(
                    WsSyncTasks(
                        group.groupId,
                        tasks.filter { it.isEnabled == true },
                        tasks.filter { it.isEnabled != true },
                        group.tasksVersion
                    )
                )

                for (place in placeRepo.placeDao.loadAllPlaces(group.groupId)) {
                    placeRepo.syncPlace(place)
                }

                // Reached only when every step above succeeds; each early return after the
                // recipient checks leaves the personal seq unchanged.
                userRepo.updatePersonalSeq(payload.seq)
            }
        }
    }

    /**
     * When the exiting member is the master login, the whole group is removed locally. Otherwise
     * only that member is removed, stamped with the current time.
     */
    override fun onResExitMember(base: WsBase) {
        executor.execute {
            runBlocking {
                val payload = base.wsPayload as WsPayload
                val exitMember: String = payload.exitMember
                val exitGroup: String = payload.exitGroup
                if (exitMember == userRepo.getMasterLogin()) {
                    groupRepository.removeGroup(exitGroup)
                } else {
                    groupRepository.removeMember(exitGroup, exitMember, System.currentTimeMillis())
                }
                userRepo.updatePersonalSeq(payload.seq)
            }
        }
    }

    /**
     * Same recipient check and decrypt-with-one-retry pattern as onReqJoin, but the sender's
     * device id is not checked here.
     */
    override fun onResJoin(base: WsBase) {
        executor.execute {
            runBlocking {
                val payload = base.wsPayload as WsPayload
                val recipient = payload.recipient
                if (recipient != userRepo.getMasterLogin() || payload.recipientDeviceId != 1) {
                    userRepo.updatePersonalSeq(payload.seq)
                    Objects.toString(payload.recipientAddress)
                    return@runBlocking
                }

                val user = userRepo.updateUserVersion(payload.sender, 1) ?: return@runBlocking

                val wsJoinRes = try {
                    cryptoProvider.getPersonalMessageJson(
                        WsJoinRes::class.java as Class<Any>,
                        SignalProtocolAddress(user.login, 1),
                        payload.encryptedData,
                        userRepo::loadUserFromServer
                    ) as WsJoinRes?
                } catch (e: UntrustedIdentityException) {
                    Log.error(e)
                    // Refresh the sender and try to decrypt once more
                    runBlocking { userRepo.updateUserVersion(user.login, 1) }
                    try {
                        cryptoProvider.getPersonalMessageJson(
                            WsJoinRes::class.java as Class<Any>,
                            SignalProtocolAddress(user.login, 1),
                            payload.encryptedData,
                            userRepo::loadUserFromServer
                        ) as WsJoinRes?
                    } catch (retryError: UntrustedIdentityException) {
                        Log.error(retryError)
                        null
                    }
                } ?: return@runBlocking

                // The group is looked up by the id inside the synced group; if that returns null,
                // nothing from the response is saved.
                val group = groupRepository.deleteGroup(wsJoinRes.wsSyncGroup.groupId) ?: return@runBlocking

                // The user is saved with the group's skdm before the group itself, and wsUser is
                // required to be non-null.
                userRepo.saveWsUser(wsJoinRes.wsUser!!, Date(payload.ts), group.groupId, wsJoinRes.skdm)

                val savedGroup = groupRepository.saveSyncedGroup(wsJoinRes.wsSyncGroup, payload.ts)
                // The value that saveSyncedGroup returned is passed on here.
                groupNetworkDataSource.notifyGroupJoined(savedGroup)

                userRepo.updatePersonalSeq(payload.seq)
            }
        }
    }

    /**
     * The payload is not decrypted: its bytes are read as UTF-8 JSON holding a single string. For
     * example, the bytes of "\"g1\"" yield the group id g1.
     */
    override fun onResPanic(base: WsBase) {
        executor.execute {
            runBlocking {
                val payload = base.wsPayload as WsPayload
                val user = userRepo.updateUserVersion(payload.sender, 1) ?: return@runBlocking

                // The payload carries the group id as plain JSON
                val groupId = cryptoProvider.gson.fromJson(
                    String(payload.encryptedData, StandardCharsets.UTF_8),
                    String::class.java
                )!!
                val group = groupRepository.deleteGroup(groupId) ?: return@runBlocking

                // Records the panic reply in the chat with the sender's login and the payload
                // timestamp, then advances the personal seq.
                chatRepo.addResPanicSignalMessage(user.login, group.groupId, payload.ts)

                userRepo.updatePersonalSeq(payload.seq)
            }
        }
    }
}
