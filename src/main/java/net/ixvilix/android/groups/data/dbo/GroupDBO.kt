/*
 * Room entity that holds one group per row, keyed by groupId. Its list, map and Date columns can
 * be stored only through Room type converters.
 */
package net.ixvilix.android.groups.data.dbo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Because this
 * is a plain class rather than a data class, two instances compare by identity, not by field
 * values. groupSeq and privateKey are nullable, so a row can exist without either.
 */
@Entity
class GroupDBO(
    @PrimaryKey @ColumnInfo val groupId: String = "",
    @ColumnInfo val name: String? = null,
    @ColumnInfo val logo: Int = 0,
    @ColumnInfo val avatar: String? = null,
    @ColumnInfo val admin: String? = null,
    @ColumnInfo val members: List<UserAddressDBO> = emptyList(),
    @ColumnInfo val codes: List<String> = mutableListOf(),
    @ColumnInfo val isReceivePanicSignal: Boolean = false,
    @ColumnInfo val isSendPanicSignal: Boolean = false,
    @ColumnInfo val isReceiveDriveSecurityMsg: Boolean = false,
    @ColumnInfo val isEmergencyPinEnabled: Boolean = false,
    @ColumnInfo val updatedTime: Date? = null,
    @ColumnInfo val calendarSyncedTasks: List<String> = emptyList(),
    @ColumnInfo val notifiedTasks: List<String> = emptyList(),
    @ColumnInfo val tasksVersion: Int = 0,
    @ColumnInfo val groupVersion: Int = 0,
    @ColumnInfo val showUserLocation: Map<String, Boolean> = emptyMap(),
    @ColumnInfo val groupSeq: Long? = null,
    @ColumnInfo val isPrivate: Boolean = false,
    @ColumnInfo val privateKey: String? = null,
    @ColumnInfo val isSyncedWithServer: Boolean = false
)
