/*
 * Wraps a flow of stored master records so that collectors receive each one converted to a domain
 * Master.
 */
package net.ixvilix.android.users.data.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.ixvilix.android.users.data.dbo.MasterDBO
import net.ixvilix.android.users.data.dbo.toMaster
import net.ixvilix.android.users.domain.data.Master

private class MappedMasterFlow(
    private val source: Flow<MasterDBO?>,
    private val repository: UserRepositoryImpl
) : Flow<Master?> {

    override suspend fun collect(collector: FlowCollector<Master?>) {
        // Null records pass through as null, and stringResolver is read from the repository again
        // for each emission.
        source.collect { dbo -> collector.emit(dbo?.toMaster(repository.stringResolver)) }
    }
}
