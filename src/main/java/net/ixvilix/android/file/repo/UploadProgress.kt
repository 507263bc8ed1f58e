package net.ixvilix.android.file.repo

/**
 * Any value below 1 counts as still uploading, so 1 and above counts as finished.
 */
internal suspend fun isUploadInProgress(progress: Float) = progress < 1f
