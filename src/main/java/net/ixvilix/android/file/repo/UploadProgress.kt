package net.ixvilix.android.file.repo

/**
 * Progress is a percentage, so any value below 100 counts as still uploading and 100 as finished.
 */
internal suspend fun isUploadInProgress(progress: Float) = progress < 100f
