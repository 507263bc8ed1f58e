/*
 * Sends a file as a multipart upload on the IO dispatcher and reports the result into the progress
 * channelFlow. As with downloads, unknown-host and TLS failures retry once through the legacy API,
 * while other failures and a failed retry are logged and sent as Error. On success the local file
 * is renamed to the path resolved from the returned fileId.
 */
package net.ixvilix.android.file.repo

import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext
import net.ixvilix.android.file.common.FileResponse
import net.ixvilix.android.file.network.ProgressRequestBody
import net.ixvilix.android.file.network.model.ResUpload
import okhttp3.MultipartBody
import timber.log.Timber

internal suspend fun ProducerScope<FileResponse<String>>.uploadResponse(
    body: ProgressRequestBody,
    source: NetworkFileDataSource,
    file: File
) {
    withContext(Dispatchers.IO) {
        try {
            // The part uses form field "file" and filename "image" whatever the real file name is,
            // and the same part is passed to the retry.
            val multipart = MultipartBody.Part.createFormData(
                "file",
                "image",
                body
            )
            runCatching {
                saveUploaded(source, file, source.fileApiHolder.value.upload(multipart))
            }.recoverCatching { t ->
                // Retry through the legacy API when the host can't be resolved or TLS fails
                if (t is UnknownHostException || t is SSLHandshakeException || t is SSLPeerUnverifiedException) {
                    saveUploaded(source, file, source.fileApiOldHolder.value.upload(multipart))
                } else {
                    throw t
                }
            }.getOrThrow()
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e(e.stackTraceToString())
            send(FileResponse.Error(e))
        }
    }
}

private suspend fun ProducerScope<FileResponse<String>>.saveUploaded(
    source: NetworkFileDataSource,
    file: File,
    remoteFile: ResUpload
) {
    // A response without data or fileId sends Error and leaves the local file where it was.
    remoteFile.data?.fileId?.let { fileId ->
        val filePath = File(source.pathHelper.resolvePath(fileId))
        if (filePath.exists()) {
            filePath.delete()
        }
        file.renameTo(filePath)
        Timber.d("File uploaded: $fileId")
        send(FileResponse.Success(fileId))
    } ?: send(FileResponse.Error(IOException("FileId must not be null")))
}
