/*
 * Renames a file within its parent directory, first deleting any other file at the target name;
 * when the target is the same file, nothing changes.
 */
package net.ixvilix.android.core.utils.file

import java.io.File

object FileUtils{
    fun renameFile(file: File, name: String?): File{
        val newFile = File(file.parent, name)
        if (newFile != file) {
            if (newFile.exists()) newFile.delete()
            file.renameTo(newFile)
        }
        return newFile
    }
}
