/*
 * Models a file operation's state as success with data, error with an exception, or loading with a
 * percent.
 */
package net.ixvilix.android.file.common

sealed class FileResponse<out T> {
    data class Success<out T>(val data: T) : FileResponse<T>()
    data class Error<out T>(val exception: Exception) : FileResponse<T>()
    data class Loading<out T>(val percent: Float) : FileResponse<T>()
}
