/*
 * Converts each emitted list of User into a list of UserDto with the same order and size, and
 * passes it to the downstream collector.
 */
package ai.myfamily.android.core.repo.task

import ai.myfamily.android.core.utils.Utils
import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.task.data.dto.UserDto
import net.ixvilix.android.users.domain.data.User

internal class UsersMapCollector(
    private val collector: FlowCollector<List<UserDto>>,
    private val dataSource: TaskDatabaseDataSourceImpl
) : FlowCollector<List<User>> {
    override suspend fun emit(value: List<User>) {
        // login becomes userId and avatarUrl becomes avatarId. The name goes through
        // Utils.textOrNone with the data source's context.
        val list = value.map {
            UserDto(
                userId = it.login,
                name = Utils.textOrNone(dataSource.context, it.name),
                avatarId = it.avatarUrl,
                privateKey = it.privateKey
            )
        }
        collector.emit(list)
    }
}
