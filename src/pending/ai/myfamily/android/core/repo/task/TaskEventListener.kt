/*
 * Receives socket events from the repository and queues work for them on the injected executor. It
 * passes itself to each queued job so the job can reach its crypto provider, group and user stores
 * and the lazily built task socket data source.
 */
package ai.myfamily.android.core.repo.task

import ai.myfamily.android.core.model.SocketMessageDBModel
import ai.myfamily.android.core.network.ws.WsSocketEventListener
import ai.myfamily.android.core.network.ws.model.WsBase
import ai.myfamily.android.core.repo.Repository
import ai.myfamily.android.core.repo.crypto.CryptoProvider
import dagger.Lazy
import java.util.concurrent.Executor
import net.ixvilix.android.groups.data.api.GroupDatabaseDatasource
import net.ixvilix.android.task.data.api.TaskSocketDataSource
import net.ixvilix.android.users.data.api.UserRepository

class TaskEventListener(
    repository: Repository,
    val cryptoProvider: CryptoProvider,
    val groupDatabaseDatasource: GroupDatabaseDatasource,
    val userRepo: UserRepository,
    val taskSocketDataSource: Lazy<TaskSocketDataSource>,
    val executor: Executor
) : WsSocketEventListener() {

    /**
     * Registering during construction means events can arrive as soon as the object exists.
     */
    init {
        repository.addListener(this)
    }

    override fun onMessageReceived(base: WsBase, model: SocketMessageDBModel) {
        executor.execute(FingerprintTask(model, this, base))
    }

    override fun onConnected(base: WsBase) {
        executor.execute(SyncTasksTask(this, base))
    }

    /**
     * Reset events are ignored.
     */
    override fun onReset(base: WsBase) {

    }

    companion object {

    }
}
