/*
 * Holds a Gson-mapped upload reply: an integer status and optional data carrying the file id.
 */
package net.ixvilix.android.file.network.model

import com.google.gson.annotations.SerializedName

data class ResUpload(
    @SerializedName("status") var status: Int = 0,
    @SerializedName("data") var data: ResUploadData? = null
)
