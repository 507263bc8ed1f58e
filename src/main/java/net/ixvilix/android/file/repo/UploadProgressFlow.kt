/*
 * Cold Flow adapter: each collect re-collects the Float progress source, mapping every value to
 * FileResponse.Loading through UploadProgressCollector.
 */
package net.ixvilix.android.file.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.file.common.FileResponse

internal class UploadProgressFlow(private val flow: Flow<Float>) : Flow<FileResponse<String>> {

    override suspend fun collect(collector: FlowCollector<FileResponse<String>>) {
        flow.collect(UploadProgressCollector(collector))
    }
}
