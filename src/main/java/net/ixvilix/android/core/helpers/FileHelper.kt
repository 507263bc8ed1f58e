/*
 * Contract for turning a Uri into a bitmap, a file name and a MIME type.
 */
package net.ixvilix.android.core.helpers

import android.graphics.Bitmap
import android.net.Uri
import java.io.FileNotFoundException

interface FileHelper {

    @Throws(FileNotFoundException::class)
    fun loadBitmap(uri: Uri) : Bitmap?

    fun getFileName(uri: Uri): String

    fun getMimeType(uri: Uri): String
}
