/*
 * A result that is either Success with nullable data or Error with a nullable exception.
 */
package net.ixvilix.android.voip.common

sealed class DataResponse<out T> {

    data class Success<T>(val data: T?) : DataResponse<T>()

    data class Error<T>(val exception: Exception?) : DataResponse<T>()
}
