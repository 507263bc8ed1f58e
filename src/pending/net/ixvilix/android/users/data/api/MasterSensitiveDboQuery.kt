/*
 * Loads a single MasterSensitiveDBO from a Room query. Each call resolves positions for ten named
 * columns. If the cursor has a first row, it reads id as a Long and the other nine columns as
 * strings, using null for NULL cells, and passes them positionally to the constructor. An empty
 * result yields null. Both the cursor and the query are released in finally, so unlike
 * MasterDboQuery, an instance serves only one call.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import java.util.concurrent.Callable
import net.ixvilix.android.users.data.dbo.MasterSensitiveDBO

/**
 * The dao is used only for its database; no converters are needed, because every column except id
 * is plain nullable text.
 */
internal class MasterSensitiveDboQuery(
    private val dao: MasterDAO_Impl,
    private val query: RoomSQLiteQuery,
) : Callable<MasterSensitiveDBO?> {

    override fun call(): MasterSensitiveDBO? {
        val cursor = DBUtil.query(dao.database, query, false)
        try {
            val idIdx = CursorUtil.b(cursor, "id")
            val loginIdx = CursorUtil.b(cursor, "login")
            val passwordIdx = CursorUtil.b(cursor, "password")
            val jwtTokenIdx = CursorUtil.b(cursor, "jwtToken")
            val pushTokenIdx = CursorUtil.b(cursor, "pushToken")
            val pinIdx = CursorUtil.b(cursor, "pin")
            val emergencyPinIdx = CursorUtil.b(cursor, "emergencyPin")
            val emailRestorePinIdx = CursorUtil.b(cursor, "emailRestorePin")
            val passwordChildIdx = CursorUtil.b(cursor, "passwordChild")
            val emailRestoreChildIdx =
                CursorUtil.b(cursor, "emailRestoreChild")

            // Only the first row is mapped. Further rows are ignored, and an empty cursor returns
            // null without reading any column.
            return if (cursor.moveToFirst()) {
                val id = cursor.getLong(idIdx)
                val login = if (cursor.isNull(loginIdx)) null else cursor.getString(loginIdx)
                val password = if (cursor.isNull(passwordIdx)) null else cursor.getString(passwordIdx)
                val jwtToken = if (cursor.isNull(jwtTokenIdx)) null else cursor.getString(jwtTokenIdx)
                val pushToken = if (cursor.isNull(pushTokenIdx)) null else cursor.getString(pushTokenIdx)
                val pin = if (cursor.isNull(pinIdx)) null else cursor.getString(pinIdx)
                val emergencyPin = if (cursor.isNull(emergencyPinIdx)) null else cursor.getString(emergencyPinIdx)
                val emailRestorePin = if (cursor.isNull(emailRestorePinIdx)) null else cursor.getString(emailRestorePinIdx)
                val passwordChild = if (cursor.isNull(passwordChildIdx)) null else cursor.getString(passwordChildIdx)
                val emailRestoreChild = if (cursor.isNull(emailRestoreChildIdx)) null else cursor.getString(emailRestoreChildIdx)
                // Argument order must match the MasterSensitiveDBO constructor. All nine string
                // fields share a type, so a swapped pair would still compile but would store
                // values in the wrong fields.
                MasterSensitiveDBO(id,login,password,jwtToken,pushToken,pin,emergencyPin,emailRestorePin,passwordChild,emailRestoreChild
                )
            } else {
                null
            }
        } finally {
            cursor.close()
            // Releasing the query here means this instance cannot safely be called a second time.
            query.release()
        }
    }
}
