/*
 * Reads cached, encrypted media as displayable bytes and encrypts and uploads bitmaps. loadImage
 * first downloads the file when there is no usable local copy, then picks a path by MIME type:
 * video frames are extracted and re-encoded as JPEG, images are decrypted as they are, and any
 * other type yields null. saveBitmap compresses a bitmap, encrypts it to a randomly named local
 * file and uploads that file. Each network call reduces a FileResponse flow to one result by
 * collecting every emission.
 */
package net.ixvilix.android.file.repo

import android.graphics.Bitmap
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import net.ixvilix.android.file.common.FileResponse
import net.ixvilix.android.file.common.Logger

class CoilFileRepositoryImpl(
    errorReporter: Logger,
    private val networkDataSource: NetworkFileDataSource,
    private val localDataSource: LocalFileDataSource
) : CoilFileRepository {

    override suspend fun loadImage(
        fileId: String,
        key: String?,
        mimeType: String?
    ): ByteArray? {
        val file = File(localDataSource.filePathHelper.resolvePath(fileId))
        // A download starts when the file is missing, is not a regular file or is empty. Its
        // result is discarded, so a failed download only shows up when the decrypt below throws,
        // which is caught and returns null.
        if (!file.isFile || !file.exists() || file.length() <= 0) {
            // download the file when it is not available locally
            downloadFile(fileId)
        }

        // Regex.matches needs the whole string to match. "video/mp4" passes, but "video/mp4;
        // codecs=avc1" does not. A null mimeType becomes "" and matches no pattern, so it ends at
        // the final null.
        if (Regex("video/quicktime").matches(mimeType.orEmpty()) || Regex("video/mp4").matches(mimeType.orEmpty())) {
            return try {
                val videoFrame = LocalFileDataSource.extractVideoFrame(
                    file = File(localDataSource.filePathHelper.resolvePath(fileId)),
                    key = key,
                    prefix = fileId,
                    suffix = if (Regex("video/mp4").matches(mimeType.orEmpty())) ".mp4" else ".mov"
                )
                val videoFrameStream = ByteArrayOutputStream()
                // Any failure is caught and mapped to null, including a null frame from the
                // retriever.
                videoFrame.compress(Bitmap.CompressFormat.JPEG, 50, videoFrameStream)
                videoFrameStream.toByteArray()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // This is reached only for non-video types. A type such as "image/png" matches, and the
        // decrypted bytes are returned without re-encoding.
        if (Regex("image/.*").matches(mimeType.orEmpty())) {
            return try {
                LocalFileDataSource.decryptToBytes(
                    encryptedFile = File(localDataSource.filePathHelper.resolvePath(fileId)),
                    key = key
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    override suspend fun saveBitmap(bitmap: Bitmap, key: String): FileResponse<String> {
        val file = try {
            val imageStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, imageStream)
            val fileData = imageStream.toByteArray()
            localDataSource.encryptToFile(
                stream = ByteArrayInputStream(fileData),
                name = UUID.randomUUID().toString(),
                key = key
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (file == null) {
            return FileResponse.Error(IOException("Error encrypting file"))
        }

        var responseData: String? = null
        var responseError: Exception? = null
        // The flow is collected to completion. A Success wins over any Error, and if neither
        // arrives the result is an Error holding an IOException with an empty message.
        networkDataSource.uploadFileAsync(file)
            .collect { response ->
                when (response) {
                    is FileResponse.Error -> responseError = response.exception
                    is FileResponse.Loading -> {}
                    is FileResponse.Success -> responseData = response.data
                }
            }

        return responseData?.let { FileResponse.Success(it) }
            ?: FileResponse.Error(responseError ?: IOException(""))
    }

    /**
     * flowOn runs the upstream download on the IO dispatcher, while collection stays in the
     * caller's context.
     */
    private suspend fun downloadFile(fileId: String): FileResponse<File> {
        var responseData: File? = null
        var responseError: Exception? = null
        networkDataSource.downloadFileAsync(fileId)
            .flowOn(Dispatchers.IO)
            .collect { response ->
                when (response) {
                    is FileResponse.Error -> {
                        responseError = response.exception
                    }

                    is FileResponse.Loading -> {}
                    is FileResponse.Success -> responseData = response.data
                }
            }

        return responseData?.let { FileResponse.Success(it) }
            ?: FileResponse.Error(responseError ?: IOException(""))
    }
}
