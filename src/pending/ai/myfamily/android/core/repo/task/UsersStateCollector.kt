/*
 * Terminal collector that overwrites the shared usersState with each emitted list, so only the
 * latest list is kept.
 */
package ai.myfamily.android.core.repo.task

import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.task.data.dto.UserDto

internal class UsersStateCollector(private val dataSource: TaskDatabaseDataSourceImpl) :
    FlowCollector<List<UserDto>> {
    override suspend fun emit(value: List<UserDto>) {
        dataSource.usersState.value = value
    }
}
