/*
 * Signup request body carrying credentials, system name, language and a push token that may be
 * null.
 */
package net.ixvilix.android.users.data.dto

import com.google.gson.annotations.SerializedName

class ReqSignup(
    @SerializedName("login") val login: String,
    @SerializedName("password") val password: String,
    @SerializedName("system") val system: String,
    @SerializedName("language") val language: String,
    @SerializedName("fcmId") val fcmId: String?
)
