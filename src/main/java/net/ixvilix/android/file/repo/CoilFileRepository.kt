package net.ixvilix.android.file.repo

import android.graphics.Bitmap
import java.io.Serializable

interface CoilFileRepository {
    /**
     * privateKey is non-null here, unlike in ImageModel; mimeType defaults to null.
     */
    suspend fun loadImage(fileId: String, privateKey: String, mimeType: String? = null): Serializable
    suspend fun saveBitmap(bitmap: Bitmap, fileName: String): Any?
}
