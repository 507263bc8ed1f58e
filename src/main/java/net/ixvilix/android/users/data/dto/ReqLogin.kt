/*
 * Login request body pairing a login name with its password.
 */
package net.ixvilix.android.users.data.dto

import com.google.gson.annotations.SerializedName

class ReqLogin(
    @SerializedName("login") val login: String,
    @SerializedName("password") val password: String
)
