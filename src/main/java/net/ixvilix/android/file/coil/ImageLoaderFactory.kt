/*
 * Declares a class that keeps its CoilFileRepository privately; the Context parameter is not
 * stored.
 */
package net.ixvilix.android.file.coil

import android.content.Context
import net.ixvilix.android.file.repo.CoilFileRepository

class ImageLoaderFactory(context: Context, private val fileRepository: CoilFileRepository)
{
}
