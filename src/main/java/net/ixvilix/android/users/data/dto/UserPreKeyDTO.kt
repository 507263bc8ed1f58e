/*
 * A single pre-key: a record id, its key id and the public key bytes.
 */
package net.ixvilix.android.users.data.dto

import com.google.gson.annotations.SerializedName

class UserPreKeyDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("keyId") val keyId: Int,
    @SerializedName("publicKey") val publicKey: ByteArray
)
