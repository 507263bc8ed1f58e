/*
 * Streams a file into an OkHttp request body in buffer-sized chunks and publishes the share
 * written so far, as a percent, through a read-only StateFlow that only writeTo updates.
 */
package net.ixvilix.android.file.network

import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(
    private val file: File,
    private val contentType: MediaType
) : RequestBody() {

    private val progressState = MutableStateFlow(0f)
    val progress = progressState.asStateFlow()

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    override fun writeTo(sink: BufferedSink) {
        val fileSize = contentLength()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var uploaded: Long = 0
        val inputStream = FileInputStream(file)
        var read: Int

        inputStream.use {
            read = it.read(buffer)
            while (read != -1) {
                // The percent is computed before this chunk is counted, so it lags by one chunk: a
                // 1000-byte file with an 8192-byte buffer reports 0, then 100.
                val progress = 100F * uploaded / fileSize
                sink.write(buffer, 0, read)
                uploaded += read.toLong()
                progressState.value = progress
                read = it.read(buffer)
            }
            // This runs after end of file, so an empty file, which skips the loop, also ends at
            // 100.
            progressState.value = 100F
        }
    }
}
