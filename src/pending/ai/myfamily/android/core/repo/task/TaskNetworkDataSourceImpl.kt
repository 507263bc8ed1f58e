/*
 * Bridges task events to the chat and websocket layers. syncTasks hands the work to the injected
 * executor, where a blocking coroutine runs syncTasksForGroup. That method resolves a group
 * through groupDatabaseDatasource, encrypts the WsSyncTasks for that group with the master login
 * as the sender address, and sends the result as a GROUP_TASKS_SYNC payload over
 * repository.wsManager. Each of the other four overrides builds one info ChatMessage from the
 * group id, task id, task text and caller id, and posts it through
 * chatRepository.notifyGroupMessage.
 */
package ai.myfamily.android.core.repo.task

import ai.myfamily.android.core.model.ChatMessage
import ai.myfamily.android.core.network.ws.model.WsPayload
import ai.myfamily.android.core.repo.ChatRepository
import ai.myfamily.android.core.repo.MasterRepository
import ai.myfamily.android.core.repo.Repository
import ai.myfamily.android.core.repo.crypto.CryptoProvider
import ai.myfamily.android.core.utils.enums.PayloadType
import kotlinx.coroutines.runBlocking
import net.ixvilix.android.groups.data.api.GroupDatabaseDatasource
import net.ixvilix.android.task.data.api.TaskNetworkDataSource
import net.ixvilix.android.task.data.dto.WsSyncTasks
import org.signal.libsignal.protocol.SignalProtocolAddress
import java.util.concurrent.Executor

class TaskNetworkDataSourceImpl(
    private val repository: Repository,
    private val masterRepository: MasterRepository,
    private val groupDatabaseDatasource: GroupDatabaseDatasource,
    private val chatRepository: ChatRepository,
    private val executor: Executor,
    private val cryptoProvider: CryptoProvider
) : TaskNetworkDataSource {

    override fun syncTasks(tasks: WsSyncTasks) {
        // Returns before anything is scheduled when there is no websocket manager, so no group
        // lookup or encryption happens without one.
        if (repository.wsManager == null) return
        val version = tasks.tasksVersion
        executor.execute { 
            // runBlocking holds the executor thread until the lookup, encryption and send finish,
            // while syncTasks itself returns at once.
            runBlocking { syncTasksForGroup(tasks) }
        }
    }

    private suspend fun syncTasksForGroup(tasks: WsSyncTasks) {
        val masterLogin = masterRepository.getMasterLogin()
        // The group returned by deleteGroup supplies the id used for encryption and for the
        // payload; a null result ends the sync with nothing sent.
        val group = groupDatabaseDatasource.deleteGroup(tasks.groupId) ?: return
        val groupId = group.groupId
        // The sender address is the master login at device id 1, the same login that goes into the
        // payload's sender field.
        val userAddress = SignalProtocolAddress(masterLogin, 1)
        val encryptGroupMessage =
            cryptoProvider.encryptGroupMessage(groupId, userAddress, tasks)
        val wsPayload = WsPayload().apply {
            sender = masterLogin
            this.groupId = groupId
            encryptedData = encryptGroupMessage
        }
        repository.wsManager.sendPayload(wsPayload, PayloadType.GROUP_TASKS_SYNC, null)
    }

    /**
     * Posts the info message built by getInfoChatMessageReopenTask; these four overrides all pass
     * true as the second argument to notifyGroupMessage.
     */
    override fun createGroup(groupId: String, taskId: Int, myId: String, taskText: String) {
        chatRepository.notifyGroupMessage(
            ChatMessage.getInfoChatMessageReopenTask(groupId, taskId, taskText, myId), true
        )
    }

    override fun updateGroup(groupId: String, taskId: Int, myId: String, taskText: String) {
        chatRepository.notifyGroupMessage(
            ChatMessage.getInfoChatMessageTaskRemoved(groupId, taskId, taskText, myId), true
        )
    }

    override fun deleteGroup(groupId: String, taskId: Int, myId: String, taskText: String) {
        chatRepository.notifyGroupMessage(
            ChatMessage.getInfoChatMessageNewTask(groupId, taskId, taskText, myId), true
        )
    }

    override fun inviteMember(groupId: String, taskId: Int, myId: String, taskText: String) {
        chatRepository.notifyGroupMessage(
            ChatMessage.getInfoChatMessageCompleteTask(groupId, taskId, taskText, myId), true
        )
    }
}
