/*
 * Room entity for the master account's credentials, tokens and pins, all nullable strings, with
 * Gson names matching the property names.
 */
package net.ixvilix.android.users.data.dbo

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The primary key id defaults to 1, so every instance built without an explicit id maps to the
 * same row.
 */
@Entity
class MasterSensitiveDBO(
    @SerializedName("id") @PrimaryKey val id: Long = 1,
    @SerializedName("login") val login: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("jwtToken") val jwtToken: String? = null,
    @SerializedName("pushToken") val pushToken: String? = null,
    @SerializedName("pin") val pin: String? = null,
    @SerializedName("emergencyPin") val emergencyPin: String? = null,
    @SerializedName("emailRestorePin") val emailRestorePin: String? = null,
    @SerializedName("passwordChild") val passwordChild: String? = null,
    @SerializedName("emailRestoreChild") val emailRestoreChild: String? = null
)
