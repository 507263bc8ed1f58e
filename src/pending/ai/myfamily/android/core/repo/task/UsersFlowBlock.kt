/*
 * Starts a background job that loads users for the given logins, maps them to UserDto and writes
 * each list into the shared usersState. The block then returns usersState with nulls filtered out.
 */
package ai.myfamily.android.core.repo.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import net.ixvilix.android.task.data.dto.UserDto
import net.ixvilix.android.users.domain.data.User

private class UsersFlowBlock(
    private val dataSource: TaskDatabaseDataSourceImpl,
    private val list: List<User>
) {
    suspend operator fun invoke(): Flow<List<UserDto>> {
        // Mirror the repository's users into the state flow in the background
        CoroutineScope(Dispatchers.IO).launch {
            val users = dataSource.userRepository.getUsersFlow(
                list.map { it.login }
            )
            UsersMapFlow(users, dataSource).collect(
                UsersStateCollector(dataSource)
            )
        }
        // Returns without waiting for the job, so collectors get nothing until a first non-null
        // list is stored. The launched scope is not tied to the caller, and each call starts
        // another job.
        return dataSource.usersState.filterNotNull()
    }
}
