/*
 * Gives Room a reusable UPDATE that writes one bound value into currencyCode of the master row
 * whose id is 1.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateMasterCurrencyCodeStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        val query = "UPDATE master SET currencyCode = ? WHERE id = 1"
        return query
    }
}
