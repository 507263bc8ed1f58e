/*
 * Implements FileHelper over the context's ContentResolver. loadBitmap opens the Uri twice: the
 * first stream is used only for the EXIF orientation, and a fresh second stream goes with the
 * derived rotation to ImageHelper.decodeScaledBitmap, because the first has been read and closed.
 * getFileName prefers the provider's display name and falls back to the last path segment.
 */
package net.ixvilix.android.core.helpers

import android.content.Context
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException
import net.ixvilix.android.core.utils.file.ImageHelper

class FileHelperImpl(val context: Context) : FileHelper {

    @Throws(FileNotFoundException::class)
    override fun loadBitmap(uri: Uri): Bitmap? {
        uri.toString()
        //Rotate degrees
        var degrees = 0
        // If there is no stream, or reading EXIF fails, degrees stays 0 and the image is decoded
        // unrotated; openInputStream itself can still throw FileNotFoundException.
        context.contentResolver.openInputStream(uri)?.use {
            try {
                val orientation = ExifInterface(it)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                // Mirrored or transposed orientations match no branch and leave degrees at 0.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        degrees = 90
                    } // (6)
                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        degrees = 180
                    } // (3)
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        degrees = 270
                    } // (8)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //Scale and rotate degrees
        var bitmap: Bitmap? = null
        context.contentResolver.openInputStream(uri)?.use {
            bitmap = ImageHelper.decodeScaledBitmap(it, degrees)
        }
        return bitmap
    }

    override fun getFileName(uri: Uri): String {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            // use closes the cursor even if query returned null; a missing DISPLAY_NAME column or
            // read error is swallowed, leaving result null.
            cursor.use {
                try {
                    if (it?.moveToFirst() == true) {
                        result = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                } catch (e: Exception) {}
            }
        }
        if (result == null) {
            // For a non-content Uri, or when no name was found, the name is what follows the last
            // separator: /sdcard/pics/a.jpg gives a.jpg; the Uri must have a path.
            result = uri.path!!
            val cut = result.lastIndexOf(File.separator)
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    /**
     * Empty string rather than null when the resolver reports no type.
     */
    override fun getMimeType(uri: Uri): String = context.contentResolver.getType(uri) ?: ""
}
