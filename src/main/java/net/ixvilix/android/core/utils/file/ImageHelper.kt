/*
 * Decodes an image stream, scales it so its longer side is 1024 px, and then rotates it by the
 * given degrees. Any failure, including an undecodable stream, prints the stack trace and returns
 * null.
 */
package net.ixvilix.android.core.utils.file

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.InputStream

object ImageHelper {
    fun decodeScaledBitmap(stream: InputStream?, degrees: Int): Bitmap? {
        return try {
            // The !! turns a null decode into an exception, which the catch below turns into null.
            val b: Bitmap = BitmapFactory.decodeStream(stream, null, null)!!
            // The longer side is scaled to 1024 px, keeping the aspect ratio
            val newWidth = if (b.width > b.height) 1024
            else (b.width / (b.height.toDouble() / 1024)).toInt()
            // Example: 4000x3000 gives 1024x768, since 3000 / (4000/1024) = 768; a square image
            // takes the else branches and becomes 1024x1024.
            val newHeight = if (b.width > b.height) (b.height / (b.width.toDouble() / 1024)).toInt()
            else 1024
            val resizeBmp: Bitmap = Bitmap.createScaledBitmap(b, newWidth, newHeight, false)
            val matrix = Matrix()
            matrix.postRotate(degrees.toFloat())
            Bitmap.createBitmap(resizeBmp, 0, 0, resizeBmp.width, resizeBmp.height, matrix, true)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
