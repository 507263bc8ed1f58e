/*
 * Binds the captured updatedAt value to the DAO's shared setUpdatedAtStatement and executes it
 * once inside a Room transaction.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

internal class MasterDAO_Impl_58(
    private val `this$0`: MasterDAO_Impl,
    private val `$updatedAt`: Long
) : Callable<Unit> {
    public override fun call() {
        val _stmt: SupportSQLiteStatement = this@MasterDAO_Impl_58.`this$0`.setUpdatedAtStatement.acquire()
        // SQLite parameters are 1-based, so the statement's single ? is index 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, this@MasterDAO_Impl_58.`$updatedAt`)
        val _db: RoomDatabase = this@MasterDAO_Impl_58.`this$0`.`__db`
        _db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
            // Released after endTransaction and inside finally, so the shared statement goes back
            // to its holder whether the update committed or threw.
            this@MasterDAO_Impl_58.`this$0`.setUpdatedAtStatement.release(_stmt)
        }
    }
}
