package net.ixvilix.android.file.repo

import android.graphics.Bitmap
import net.ixvilix.android.file.common.FileResponse

interface CoilFileRepository {
    /**
     * privateKey may be null, as in ImageModel; mimeType defaults to null.
     */
    suspend fun loadImage(fileId: String, privateKey: String?, mimeType: String? = null): ByteArray?
    suspend fun saveBitmap(bitmap: Bitmap, fileName: String): FileResponse<String>
}
