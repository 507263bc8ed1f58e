/*
 * Member address whose Gson keys stay fixed as login and deviceId, even if the properties are
 * renamed.
 */
package net.ixvilix.android.groups.data.dbo

import com.google.gson.annotations.SerializedName

data class UserAddressDBO(
    @SerializedName("login") var login: String,
    @SerializedName("deviceId") var deviceId: Int
)
