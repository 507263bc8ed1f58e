/*
 * Merges each list of group users emitted by a flow into the data source's shared usersState,
 * keeping the current user's entries ahead of the new list.
 */
package ai.myfamily.android.core.repo.task

import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.task.data.dto.UserDto

internal class GroupUsersCollector(
    private val taskDatabaseDataSource: TaskDatabaseDataSourceImpl
) : FlowCollector<List<UserDto>> {
    override suspend fun emit(users: List<UserDto>) {
        emitUsers(list = users)
    }

    private suspend fun emitUsers(list: List<UserDto>) {
        val value = taskDatabaseDataSource.usersState.value
        // A null state counts as empty, so the first emission stores only the incoming users.
        val currentList = value?.toMutableList() ?: arrayListOf<UserDto>()
        val userId = taskDatabaseDataSource.userRepository.getUserId()
        // keep only the current user, then add the group's users
        currentList.removeIf { it.userId != userId }
        currentList.addAll(list)
        taskDatabaseDataSource.usersState.value = currentList
    }
}
