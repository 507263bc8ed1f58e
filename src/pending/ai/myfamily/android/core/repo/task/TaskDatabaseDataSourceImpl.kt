package ai.myfamily.android.core.repo.task

import ai.myfamily.android.core.utils.Utils
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ixvilix.android.groups.data.api.GroupDatabaseDatasource
import net.ixvilix.android.groups.domain.data.getDeviceOneLogins
import net.ixvilix.android.task.data.dto.UserDto
import net.ixvilix.android.users.data.api.UserRepository

class TaskDatabaseDataSourceImpl(
    private val context: Context,
    private val groupDatasource: GroupDatabaseDatasource,
    private val userRepository: UserRepository,
    private val usersState: MutableStateFlow<List<UserDto>?>
) {
    suspend fun getGroupUsersFlow(groupId: String): Flow<List<UserDto>> = withContext(Dispatchers.IO) {
        startMasterObserving()
        // This collector runs in its own scope, so it keeps going after this function returns.
        // Each call starts another collector that writes into the same usersState.
        CoroutineScope(Dispatchers.IO).launch {
            groupDatasource.getGroupByIdFlow(groupId)
                .filterNotNull()
                .map { group -> group.members }
                .distinctUntilChanged()
                .flatMapLatest { groupDeviceAddresses ->
                    val deviceOneGroupMembers = groupDeviceAddresses
                        .getDeviceOneLogins()
                    // flatMapLatest drops the previous inner flow whenever the member list
                    // changes, so only the latest members' users are emitted.
                    userRepository.deleteUsers(deviceOneGroupMembers).map { users ->
                        users.map {
                            UserDto(
                                login = it.login,
                                name = Utils.name(context, it.name),
                                avatarUrl = it.avatarUrl,
                                privateKey = it.privateKey
                            )
                        }
                    }
                }.collect { users -> usersState.emit(users) }
        }
        // Callers see nothing until the first user list arrives, because the null start value is
        // filtered out.
        usersState.filterNotNull()
    }

    suspend fun getIncrementedTasksVersion(groupId: String): Int = withContext(Dispatchers.IO) {
        groupDatasource.getIncrementedTasksVersion(groupId)
    }
}
