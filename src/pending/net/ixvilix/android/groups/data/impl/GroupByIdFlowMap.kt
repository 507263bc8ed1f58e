package net.ixvilix.android.groups.data.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.groups.data.dbo.GroupDBO
import net.ixvilix.android.groups.domain.data.Group

// Maps every emitted database group (or its absence) to a domain group.
internal class GroupByIdFlowMap(
    private val upstream: Flow<GroupDBO?>
): Flow<Group?> {

    override suspend fun collect(collector: FlowCollector<Group?>) {
        // Upstream runs in the caller's coroutine, so the mapping work lands on the collector's
        // dispatcher.
        upstream.collect(GroupByIdFlowMapCollector(collector))
    }
}
