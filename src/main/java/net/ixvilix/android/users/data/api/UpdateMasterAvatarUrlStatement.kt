/*
 * Gives Room a reusable UPDATE that writes one bound value into avatarUrl of the master row whose
 * id is 1.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateMasterAvatarUrlStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        val query = "UPDATE master SET avatarUrl = ? WHERE id = 1"
        return query
    }
}
