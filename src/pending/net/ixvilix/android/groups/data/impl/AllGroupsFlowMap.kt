package net.ixvilix.android.groups.data.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.groups.data.dbo.GroupDBO
import net.ixvilix.android.groups.domain.data.Group

// Maps every emitted list of database groups to domain groups.
internal class AllGroupsFlowMap(
    private val upstream: Flow<List<GroupDBO>>
): Flow<List<Group>> {

    override suspend fun collect(collector: FlowCollector<List<Group>>) {
        // Each collect call starts its own upstream collection; nothing is shared or cached
        // between collectors.
        upstream.collect(AllGroupsFlowMapCollector(collector))
    }
}
