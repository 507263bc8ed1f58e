/*
 * Wraps a Flow of Group as a Flow of GroupDto. Collecting it collects the source and converts each
 * group through SelectedGroupCollector.
 */
package ai.myfamily.android.core.repo.task

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.groups.domain.data.Group
import net.ixvilix.android.task.data.dto.GroupDto

private class SelectedGroupFlow(private val src: Flow<Group>) : Flow<GroupDto> {
    override suspend fun collect(collector: FlowCollector<GroupDto>) {
        src.collect(SelectedGroupCollector(collector))
    }
}
