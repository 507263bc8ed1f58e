/*
 * Gson model of a panic signal from an author in a group; authorName may be null and date is read
 * as a java.util.Date.
 */
package net.ixvilix.android.groups.data.dto

import com.google.gson.annotations.SerializedName

import java.util.Date

class WsPanicSignal(
    @field:SerializedName("author") val author: String,
    @field:SerializedName("authorName") val authorName: String?,
    @field:SerializedName("groupId") val groupId: String,
    @field:SerializedName("date") val date: Date
)
