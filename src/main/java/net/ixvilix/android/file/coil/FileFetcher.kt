/*
 * Coil fetcher that loads an ImageModel's bytes from CoilFileRepository by file id, private key
 * and MIME type, and passes them to Coil as a buffered in-memory source. The nested Factory
 * creates one fetcher per request, and each fetcher shares the factory's repository. When the
 * repository returns null, the fetcher throws an IOException, so the request fails.
 */
package net.ixvilix.android.file.coil

import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import java.io.ByteArrayInputStream
import java.io.IOException
import net.ixvilix.android.file.common.ImageModel
import net.ixvilix.android.file.repo.CoilFileRepository
import okio.FileSystem
import okio.buffer
import okio.source

class FileFetcher(
    private val fileRepository: CoilFileRepository,
    private val data: ImageModel
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val bytes = fileRepository.loadImage(data.fileId, data.privateKey, data.mimeType)
            ?: throw IOException("Image ${data.fileId} is not available")
        val source = ByteArrayInputStream(bytes).source().buffer()

        return SourceFetchResult(
            source = ImageSource(source, FileSystem.SYSTEM),
            mimeType = data.mimeType,
            dataSource = DataSource.NETWORK
        )
    }

    class Factory(
        private val fileRepository: CoilFileRepository
    ) : Fetcher.Factory<ImageModel> {
        override fun create(data: ImageModel, options: Options, imageLoader: ImageLoader): Fetcher {
            return FileFetcher(
                fileRepository = fileRepository,
                data = data
            )
        }
    }
}
