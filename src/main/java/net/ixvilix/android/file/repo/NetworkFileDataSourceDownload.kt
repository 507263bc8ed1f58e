/*
 * Downloads a named file to a temporary path, emitting a percent for each chunk, then moves it to
 * the final path. Only unknown-host and TLS failures from the current API trigger one retry
 * through the legacy API. Any exception that escapes is logged and emitted as Error instead of
 * being thrown to the collector.
 */
package net.ixvilix.android.file.repo

import java.io.File
import java.io.FileOutputStream
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.flow.FlowCollector
import net.ixvilix.android.file.common.FileResponse
import okhttp3.ResponseBody
import timber.log.Timber

internal suspend fun FlowCollector<FileResponse<File>>.downloadFile(source: NetworkFileDataSource, fileName: String) {
    try {
        // getOrThrow rethrows a failed retry or any other failure, so the catch below turns it
        // into a single Error emission.
        runCatching {
            saveDownload(source, fileName, source.fileApiHolder.value.download(fileName))
        }.recoverCatching { t ->
            // Retry through the legacy API when the host can't be resolved or TLS fails
            if (t is UnknownHostException || t is SSLHandshakeException || t is SSLPeerUnverifiedException) {
                saveDownload(source, fileName, source.fileApiOldHolder.value.download(fileName))
            } else {
                throw t
            }
        }.getOrThrow()
    } catch (e: Exception) {
        e.printStackTrace()
        Timber.e(e.stackTraceToString())
        emit(FileResponse.Error(e))
    }
}

private suspend fun FlowCollector<FileResponse<File>>.saveDownload(
    source: NetworkFileDataSource,
    fileName: String,
    body: ResponseBody
) {
    val contentLength = body.contentLength()
    // Writing to a separate "-download" path leaves any existing file at the final path untouched
    // until the whole body has been read.
    val outputFile = File(source.pathHelper.resolvePath("$fileName-download"))
    body.byteStream().use { inputStream ->
        FileOutputStream(outputFile).use { outputStream ->
            val buffer = ByteArray(8 * 1024)
            var bytesRead: Int
            var totalBytesRead = 0L
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
                // contentLength is -1 when the size is unknown, and then no Loading is emitted.
                // For example, 4096 of 16384 bytes gives 25.0.
                if (contentLength > 0) {
                    val progress = (totalBytesRead.toFloat() / contentLength.toFloat()) * 100f
                    emit(FileResponse.Loading(progress))
                }
            }
        }
    }

    // Any earlier file at the final path is deleted first, then the finished temporary file takes
    // its place.
    val filePath = File(source.pathHelper.resolvePath(fileName))
    if (filePath.exists()) {
        filePath.delete()
    }
    outputFile.renameTo(filePath)
    emit(FileResponse.Success(filePath))
}
