/*
 * Supplies Room's reusable UPDATE that binds one value into jwtToken of the masterSensitive row
 * with id 1.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class MasterDAO_Impl_49(__db: RoomDatabase) : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String {
        val _query: String = "UPDATE masterSensitive SET jwtToken = ? WHERE id = 1"
        return _query
    }
}
