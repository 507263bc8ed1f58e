/*
 * Presents a Flow of User lists as a Flow of UserDto lists. Each collect call collects the source
 * once through a new UsersMapCollector, so nothing is mapped until collection starts.
 */
package ai.myfamily.android.core.repo.task

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.task.data.dto.UserDto
import net.ixvilix.android.users.domain.data.User

internal class UsersMapFlow(
    private val src: Flow<List<User>>,
    private val dataSource: TaskDatabaseDataSourceImpl
) :
    Flow<List<UserDto>> {
    override suspend fun collect(collector: FlowCollector<List<UserDto>>) {
        src.collect(UsersMapCollector(collector, dataSource))
    }
}
