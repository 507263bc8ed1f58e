/*
 * Writes a MasterSensitiveDBO into the masterSensitive table as one INSERT OR REPLACE covering its
 * id and nine text fields. Room compiles createQuery once and calls bind for each entity. bind
 * fills placeholders 1 to 10 in the column order of the query, so the two must change together.
 */
package net.ixvilix.android.users.data.api

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import net.ixvilix.android.users.data.dbo.MasterSensitiveDBO

class MasterSensitiveInsertionAdapter(database: RoomDatabase) :
        EntityInsertionAdapter<MasterSensitiveDBO>(database, 0) {
    override fun createQuery(): String {
        // OR REPLACE makes a later insert with a clashing unique key overwrite the stored row.
        // Saving again therefore replaces login, password, tokens, pins and the child fields
        // together.
        val query = "INSERT OR REPLACE INTO `masterSensitive` (`id`,`login`,`password`," +
                "`jwtToken`,`pushToken`,`pin`,`emergencyPin`,`emailRestorePin`,`passwordChild`," +
                "`emailRestoreChild`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        return query
    }

    /**
     * Only id is bound unconditionally. Each string field that is null is written as SQL NULL, so
     * index 6, for example, holds NULL when pin is null.
     */
    override fun bind(statement: SupportSQLiteStatement, value: MasterSensitiveDBO) {
        statement.bindLong(1, value.id)
        if (value.login == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, value.login)
        }
        if (value.password == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, value.password)
        }
        if (value.jwtToken == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, value.jwtToken)
        }
        if (value.pushToken == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, value.pushToken)
        }
        if (value.pin == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, value.pin)
        }
        if (value.emergencyPin == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, value.emergencyPin)
        }
        if (value.emailRestorePin == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, value.emailRestorePin)
        }
        if (value.passwordChild == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, value.passwordChild)
        }
        if (value.emailRestoreChild == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, value.emailRestoreChild)
        }
    }
}
