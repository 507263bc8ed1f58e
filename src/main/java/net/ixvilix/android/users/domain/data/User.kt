/*
 * Immutable snapshot of a user's device, with lastUpdated held as java.util.Date.
 */
package net.ixvilix.android.users.domain.data

import net.ixvilix.android.core.db.Location
import java.util.Date

/**
 * Unlike Master, login has no default and system is nullable. Equality compares every field, skdm
 * and lastUpdated included.
 */
data class User(val login: String,
                val deviceId: Int,
                val name: String?,
                val avatarUrl: String?,
                val isChild: Boolean,
                val system: String?,
                val battery: Int,
                val permissions: Set<String>,
                val isShowLocation: Boolean,
                val lastLocation: Location?,
                val privateKey: String?,
                val lastUpdated: Date,
                val isOnline: Boolean,
                val skdm: Map<String, String>,
                val version: Int,
                val versionCompatibility: Int
)
