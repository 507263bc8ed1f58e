/*
 * Gson-mapped response envelope: status, optional error text and timestamp, and a typed, nullable
 * data payload.
 */
package net.ixvilix.android.core.network.model

import com.google.gson.annotations.SerializedName

class ApiResponse<T> (
    @SerializedName("status")
    var status: Int,
    @SerializedName("error")
    var error: String?,
    @SerializedName("timestamp")
    var timestamp: String?,
    @SerializedName("data")
    var data: T?
)
