/*
 * Describes one task as a Room table row and as a Gson JSON object, with each property serving as
 * both a column and a JSON key of the same name. Only taskId and createdDate are non-null, and
 * every other attribute may be missing.
 */
package ai.myfamily.android.core.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Room names the table after the class because no tableName is given, and with taskId as the
 * primary key there is one row per task id.
 */
@Entity
data class TaskDbo(
    @PrimaryKey
    @ColumnInfo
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
    @ColumnInfo
    @SerializedName("isCalendarSync")
    val isCalendarSync: Boolean?,
    @SerializedName("startDate")
    val startDate: Date?,
    @SerializedName("endDate")
    val endDate: Date?,
    @ColumnInfo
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
    @ColumnInfo
    @SerializedName("groupId")
    val groupId: String?,
    @ColumnInfo
    @SerializedName("authorLogin")
    val authorLogin: String?,
    @ColumnInfo
    @SerializedName("completeLogin")
    val completeLogin: String?,
    @ColumnInfo
    @SerializedName("executeLogin")
    val executeLogin: String?,
    @SerializedName("privateKey")
    val privateKey: String?,
)
