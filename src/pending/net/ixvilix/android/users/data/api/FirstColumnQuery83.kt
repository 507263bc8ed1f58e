/*
 * Runs the given Room query and returns the first row's first column as a String, or null when
 * there are no rows or the cell is NULL. The finally block closes the cursor and releases the
 * query, so each instance serves one call.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import java.util.concurrent.Callable

internal class FirstColumnQuery83(
    private val dao: MasterDAO_Impl,
    private val query: RoomSQLiteQuery,
) : Callable<String?> {

    override fun call(): String? {
        val cursor = DBUtil.query(dao.database, query, false)
        try {
            return if (cursor.moveToFirst()) {
                if (cursor.isNull(0)) null else cursor.getString(0)
            } else null
        } finally {
            cursor.close()
            query.release()
        }
    }
}
