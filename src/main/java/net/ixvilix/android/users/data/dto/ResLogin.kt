/*
 * Login response; the JSON userId field lands in id, next to the token.
 */
package net.ixvilix.android.users.data.dto

import com.google.gson.annotations.SerializedName

class ResLogin(
    @SerializedName("userId") val id: Long,
    @SerializedName("token") val token: String
)
