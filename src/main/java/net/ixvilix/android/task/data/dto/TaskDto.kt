/*
 * Gson-mapped transfer form of a task. Each @SerializedName pins the JSON key, so a property can
 * be renamed without changing the wire format. Only taskId and createdDate are declared non-null.
 */
package net.ixvilix.android.task.data.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.Date

@Keep
data class TaskDto(
    @SerializedName("taskId")
    val taskId: String,
    @SerializedName("isEnabled")
    val isEnabled: Boolean?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("createdDate")
    val createdDate: Date,
    @SerializedName("completeDate")
    val completeDate: Date?,
    @SerializedName("isCalendarSync")
    val isCalendarSync: Boolean?,
    @SerializedName("startDate")
    val startDate: Date?,
    @SerializedName("endDate")
    val endDate: Date?,
    @SerializedName("notificationInterval")
    val notificationInterval: Long?,
    @SerializedName("fileMimeType")
    val fileMimeType: String?,
    @SerializedName("fileName")
    val fileName: String?,
    @SerializedName("color")
    val color: Int?,
    @SerializedName("fileId")
    val fileId: String?,
    @SerializedName("groupId")
    val groupId: String?,
    @SerializedName("authorLogin")
    val authorLogin: String?,
    @SerializedName("completeLogin")
    val completeLogin: String?,
    @SerializedName("executeLogin")
    val executeLogin: String?,
    @SerializedName("privateKey")
    val privateKey: String?
)
