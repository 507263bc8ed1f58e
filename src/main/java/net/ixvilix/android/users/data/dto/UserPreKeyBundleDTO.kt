/*
 * Pre-key bundle for one user device: registration id, identity key, signed pre-key with its
 * signature, and one pre-key.
 */
package net.ixvilix.android.users.data.dto

import com.google.gson.annotations.SerializedName

/**
 * deviceId is the only mutable field, and signedPreKeyId is an Int here but a Long in ReqKeys.
 */
class UserPreKeyBundleDTO(
    @SerializedName("id") val id: Long,
    @SerializedName("regId") val regId: Int,
    @SerializedName("login") val login: String,
    @SerializedName("deviceId") var deviceId: Int,
    @SerializedName("identityKey") val identityKey: ByteArray,
    @SerializedName("signedPreKeyId") val signedPreKeyId: Int,
    @SerializedName("signedPreKey") val signedPreKey: ByteArray,
    @SerializedName("signedPreKeySignature") val signedPreKeySignature: ByteArray,
    @SerializedName("preKey") val preKey: UserPreKeyDTO,
)
