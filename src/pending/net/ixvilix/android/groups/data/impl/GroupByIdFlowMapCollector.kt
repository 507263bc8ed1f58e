/*
 * Converts each upstream database group into a domain group and emits it downstream.
 */
package net.ixvilix.android.groups.data.impl

import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.groups.data.dbo.GroupDBO
import net.ixvilix.android.groups.data.dbo.toGroup
import net.ixvilix.android.groups.domain.data.Group

internal class GroupByIdFlowMapCollector(
    private val downstream: FlowCollector<Group?>
): FlowCollector<GroupDBO?> {

    override suspend fun emit(value: GroupDBO?) {
        // A null upstream value skips toGroup and emits null.
        downstream.emit(value?.toGroup())
    }
}
