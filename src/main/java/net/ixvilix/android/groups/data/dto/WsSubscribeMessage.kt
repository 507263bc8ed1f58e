/*
 * Gson message holding a personal sequence number and a map from each group id key to its sequence
 * number.
 */
package net.ixvilix.android.groups.data.dto

import com.google.gson.annotations.SerializedName

class WsSubscribeMessage(
    @field:SerializedName("personalSeq") val personalSeq: Long,
    @field:SerializedName("groupToSeq") val groupToSeq: Map<String, Long>
)
