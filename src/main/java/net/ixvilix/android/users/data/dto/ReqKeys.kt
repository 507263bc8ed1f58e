/*
 * Request body that uploads a registration id, an identity key, a signed pre-key with its id and
 * signature, and a list of pre-keys.
 */
package net.ixvilix.android.users.data.dto

import com.google.gson.annotations.SerializedName

/**
 * signedPreKey is written under the JSON name signedPreKeyPublic.
 */
class ReqKeys(
    @SerializedName("regId") val regId: Int,
    @SerializedName("identityKey") val identityKey: ByteArray,
    @SerializedName("signedPreKeyId") val signedPreKeyId: Long,
    @SerializedName("signedPreKeyPublic") val signedPreKey: ByteArray,
    @SerializedName("signedPreKeySignature") val signedPreKeySignature: ByteArray,
    @SerializedName("preKeys") val preKeys: List<UserPreKeyDTO>,
) {

}
