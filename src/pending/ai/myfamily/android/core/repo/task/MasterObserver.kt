/*
 * Maps each non-null master update to a UserDto with the current user id, a name passed through
 * Utils.textOrNone, the avatar URL and the private key, then feeds it to UserEmitCollector;
 * observe() suspends until the master flow completes.
 */
package ai.myfamily.android.core.repo.task

import ai.myfamily.android.core.utils.Utils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import net.ixvilix.android.task.data.dto.UserDto

internal class MasterObserver(private val dataSource: TaskDatabaseDataSourceImpl) {
    suspend fun observe() {
        dataSource.userRepository.observeMaster()
                .filterNotNull()
                .map { masterInfo ->
                    val userId = dataSource.userRepository.getUserId()
                    UserDto(
                            userId,
                            Utils.textOrNone(dataSource.context, masterInfo.name),
                            masterInfo.avatarUrl,
                            masterInfo.privateKey
                    )
                }
                .collect(UserEmitCollector(dataSource))
    }
}
