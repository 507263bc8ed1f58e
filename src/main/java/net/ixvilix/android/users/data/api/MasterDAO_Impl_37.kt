/*
 * Supplies Room's reusable UPDATE that binds one value into driveModeVeryHighSpeed of the master
 * row with id 1.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class MasterDAO_Impl_37(__db: RoomDatabase) : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String {
        val _query: String = "UPDATE master SET driveModeVeryHighSpeed = ? WHERE id = 1"
        return _query
    }
}
