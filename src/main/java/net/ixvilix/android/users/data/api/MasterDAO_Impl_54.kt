/*
 * Supplies Room's reusable UPDATE that binds one value into emailRestoreChild of the
 * masterSensitive row with id 1, nothing else.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class MasterDAO_Impl_54(__db: RoomDatabase) : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String {
        val _query: String = "UPDATE masterSensitive SET emailRestoreChild = ? WHERE id = 1"
        return _query
    }
}
