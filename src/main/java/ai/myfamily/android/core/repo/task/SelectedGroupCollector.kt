/*
 * Adapts a collector of GroupDto so that it can receive Group values. Each emitted Group becomes
 * exactly one GroupDto, which is forwarded downstream.
 */
package ai.myfamily.android.core.repo.task

import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.groups.domain.data.Group
import net.ixvilix.android.groups.domain.data.getDeviceOneLogins
import net.ixvilix.android.task.data.dto.GroupDto

internal class SelectedGroupCollector(private val collector: FlowCollector<GroupDto>) :
    FlowCollector<Group> {
    override suspend fun emit(value: Group) {
        // A group without an admin gets an empty admin string instead of null.
        val master = value.admin ?: ""
        // The DTO's members are the result of getDeviceOneLogins on the group members, copied into
        // a mutable list.
        val devices = value.members.getDeviceOneLogins()
        val dto = GroupDto(
            groupId = value.groupId,
            privateKey = value.privateKey,
            admin = master,
            calendarSyncedTasks = value.calendarSyncedTasks.toMutableList(),
            members = devices.toMutableList()
        )
        collector.emit(dto)
    }
}
