/*
 * Wraps each upload percent as FileResponse.Loading and forwards it to the downstream collector.
 */
package net.ixvilix.android.file.repo

import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.file.common.FileResponse

internal class UploadProgressCollector(
    private val collector: FlowCollector<FileResponse<String>>
) : FlowCollector<Float> {

    override suspend fun emit(value: Float) {
        collector.emit(FileResponse.Loading(value))
    }
}
