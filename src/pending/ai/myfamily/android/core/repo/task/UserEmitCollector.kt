/*
 * Keeps the newest master user at the head of the users state list.
 */
package ai.myfamily.android.core.repo.task

import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.task.data.dto.UserDto

internal class UserEmitCollector(private val dataSource: TaskDatabaseDataSourceImpl) :
    FlowCollector<UserDto> {
    override suspend fun emit(value: UserDto) {
        val users = dataSource.usersState.value?.toMutableList() ?: mutableListOf()
        val privateKey = dataSource.userRepository.getPrivateKey()
        // Drop the stale entry and put the fresh one first
        users.removeIf { user -> user.privateKey == privateKey }
        // For example, [A(key k), B] with stored key k and new value C becomes [C, B]; a null
        // state starts from an empty list.
        users.add(0, value)
        dataSource.usersState.value = users
    }
}
