/*
 * Converts each upstream list of database groups into domain groups and emits it downstream.
 */
package net.ixvilix.android.groups.data.impl

import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.groups.data.dbo.GroupDBO
import net.ixvilix.android.groups.data.dbo.toGroup
import net.ixvilix.android.groups.domain.data.Group

internal class AllGroupsFlowMapCollector(
    private val downstream: FlowCollector<List<Group>>
): FlowCollector<List<GroupDBO>> {

    override suspend fun emit(value: List<GroupDBO>) {
        // Order and size are kept, so an empty list emits an empty list.
        downstream.emit(value.map { it.toGroup() })
    }
}
