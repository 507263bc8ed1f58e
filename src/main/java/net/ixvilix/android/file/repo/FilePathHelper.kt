/*
 * Maps a file name to an absolute path in an images folder under the app's external files
 * directory, creating the folder if it is absent. Throws IOException when that storage is
 * unavailable.
 */
package net.ixvilix.android.file.repo

import android.content.Context
import java.io.File
import java.io.IOException

class FilePathHelper(
    private val context: Context,
) {
    fun resolvePath(fileName: String): String = context.getExternalFilesDir(null)
        ?.let {
            File("${it.path}/FamilyGo/Images").apply {
                if (!this.exists()) {
                    this.mkdirs()
                }
            }
        }
        ?.let { "${it.absolutePath}/${fileName}" }
        ?: throw IOException("Can not access to external files")
}
