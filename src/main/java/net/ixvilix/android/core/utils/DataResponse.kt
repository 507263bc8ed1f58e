/*
 * Sealed result type: Success holds data typed as Any?, not T, and Error holds a nullable
 * exception.
 */
package net.ixvilix.android.core.utils

sealed class DataResponse<T> {
    data class Success<T>(val data: Any?) : DataResponse<T>()
    data class Error<T>(val exception: Exception?): DataResponse<T>()
}
