/*
 * Turns downloads and uploads into flows of FileResponse. Downloads stream into a local file
 * through a cold flow, and uploads merge request-body progress with the server result in a
 * channelFlow. Both try FileApi first and use FileApiOld on fallback, and each Lazy holder
 * resolves its API on first access.
 */
package net.ixvilix.android.file.repo

import androidx.compose.runtime.internal.StabilityInferred
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import net.ixvilix.android.file.common.FileResponse
import net.ixvilix.android.file.common.Logger
import net.ixvilix.android.file.network.FileApi
import net.ixvilix.android.file.network.FileApiOld
import net.ixvilix.android.file.network.ProgressRequestBody
import okhttp3.MediaType.Companion.toMediaType

@StabilityInferred(parameters = 0)
class NetworkFileDataSource(
    val pathHelper: FilePathHelper,
    errorReporter: Logger,

    val fileApiHolder: Lazy<FileApi>,
    val fileApiOldHolder: Lazy<FileApiOld>,
) {
    fun downloadFileAsync(fileName: String): Flow<FileResponse<File>> = flow {
        downloadFile(this@NetworkFileDataSource, fileName)
    }

    /** Loading with the percent sent so far, then Success with the server fileId or Error. */
    fun uploadFileAsync(file: File): Flow<FileResponse<String>> = channelFlow {
        val body = ProgressRequestBody(file, "application/octet-stream".toMediaType())
        // Progress runs in a child coroutine so Loading values are sent while uploadResponse waits
        // on the request. takeWhile ends collection once the percent reaches 100.
        val progress = launch {
            UploadProgressFlow(body.progress.takeWhile { isUploadInProgress(it) }).collect { send(it) }
        }
        uploadResponse(body, this@NetworkFileDataSource, file)
        // channelFlow waits for its children, so without this cancel the flow would stay open
        // until the progress flow finished on its own.
        progress.cancel()
    }
}
