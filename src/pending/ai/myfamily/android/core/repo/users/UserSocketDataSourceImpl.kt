/*
 * Passes user updates that arrive over the socket to the executor, so onUserUpdated returns
 * without doing the work on the caller's thread.
 */
package ai.myfamily.android.core.repo.users

import ai.myfamily.android.core.repo.Repository
import ai.myfamily.android.core.repo.crypto.CryptoProvider
import net.ixvilix.android.users.data.api.UserSocketDataSource
import net.ixvilix.android.users.data.dto.WsUserDTO
import java.util.concurrent.Executor

internal class UserSocketDataSourceImpl(
    private val cryptoProvider: CryptoProvider,
    private val repository: Repository,
    private val executor: Executor
) : UserSocketDataSource {

    override fun onUserUpdated(groupId: String, wsUser: WsUserDTO, masterLogin: String) {
        // Each update becomes its own UserSocketUpdateTask, which receives this data source along
        // with the group id, master login and user DTO. Whether updates run in order depends on
        // the executor.
        executor.execute(
            UserSocketUpdateTask(
                userSocketDataSource = this,
                groupId = groupId,
                masterLogin = masterLogin,
                wsUser = wsUser
            )
        )
    }
}
