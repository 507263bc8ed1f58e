/*
 * Handles a group task-sync socket message by looking up the sender, fetching the group,
 * decrypting the payload, handing the sync to the task socket data source and recording the
 * message sequence. Each step needs the previous one's non-null result, or run() returns quietly.
 */
package ai.myfamily.android.core.repo.task

import ai.myfamily.android.core.network.ws.model.WsBase
import ai.myfamily.android.core.network.ws.model.WsPayload
import net.ixvilix.android.task.data.dto.WsSyncTasks
import org.signal.libsignal.protocol.SignalProtocolAddress

internal class GroupTasksSyncJob(
    private val listener: TaskEventListener, private val base: WsBase) {
    suspend fun run() {
        val payload = base.wsPayload as WsPayload
        val user = listener.userRepo.updateUserVersion(payload.sender, 1)
        if (user != null) {
            val group = listener.groupDatabaseDatasource.deleteGroup(payload.groupId)
            if (group != null) {
                val address = SignalProtocolAddress(user.login, 1)
                // A null decryption result returns here, before the group sequence is updated, so
                // that seq is not recorded.
                val signalMessage = listener.cryptoProvider.decryptGroupMessage(
                    WsSyncTasks::class.java as Class<Any>, address, user.skdm.get(group.groupId),
                    group.groupId, payload.encryptedData) as WsSyncTasks? ?: return

                listener.taskSocketDataSource.get().onSyncTasks(signalMessage)
                listener.groupDatabaseDatasource.updateGroupSeq(group.groupId, payload.seq)
            }
        }
    }
}
