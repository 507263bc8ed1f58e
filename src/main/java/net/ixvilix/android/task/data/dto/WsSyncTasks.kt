/*
 * Gson payload carrying one group's tasks, split into enabled and disabled lists, plus an integer
 * tasksVersion.
 */
package net.ixvilix.android.task.data.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WsSyncTasks(
    @SerializedName("groupId")
    val groupId: String,
    @SerializedName("enabledTasks")
    val enabledTasks: List<TaskDto>,
    @SerializedName("disabledTasks")
    val disabledTasks: List<TaskDto>,
    @SerializedName("tasksVersion")
    val tasksVersion: Int
)
