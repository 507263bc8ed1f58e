/*
 * A reusable Room statement that writes one bound battery value into the master row with id 1.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateBatteryStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = "UPDATE master SET battery = ? WHERE id = 1"

}
