package net.ixvilix.android.groups.data.impl

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import net.ixvilix.android.groups.domain.data.Group

/**
 * Suspends while forwarding every value of the chosen flow, returning only when that flow
 * completes.
 */
internal suspend fun FlowCollector<Group?>.emitSelectedGroup(
    groupId: String?,
    datasource: GroupDatabaseDatasourceImpl,
) {
    // Without a selected group id, a single null is emitted instead of a group.
    emitAll(
        groupId?.let { datasource.observeGroupById(groupId) } ?: flow { emit(null) }
    )
}
