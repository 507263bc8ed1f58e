/*
 * Binds the captured text to the DAO's shared thirdTextStatement and executes that update once
 * inside a Room transaction.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

internal class MasterDAO_Impl_63(
    private val `this$0`: MasterDAO_Impl,
    private val `$text`: String
) : Callable<Unit> {
    public override fun call() {
        val _stmt: SupportSQLiteStatement = this@MasterDAO_Impl_63.`this$0`.thirdTextStatement.acquire()
        var _argIndex: Int = 1
        // The text is a non-null String here, so it is bound directly with no NULL branch.
        _stmt.bindString(_argIndex, this@MasterDAO_Impl_63.`$text`)
        val _db: RoomDatabase = this@MasterDAO_Impl_63.`this$0`.`__db`
        _db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
            // Released after endTransaction and inside finally, so the shared statement returns to
            // its holder whether the update committed or threw.
            this@MasterDAO_Impl_63.`this$0`.thirdTextStatement.release(_stmt)
        }
    }
}
