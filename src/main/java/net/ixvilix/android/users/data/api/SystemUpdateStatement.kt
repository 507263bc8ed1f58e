/*
 * Supplies the SQL for a reusable Room statement that sets system on the master row with id 1; the
 * caller binds the single placeholder.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class SystemUpdateStatement(database: RoomDatabase) :
    SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val query = "UPDATE master SET system = ? WHERE id = 1"
        return query
    }
}
