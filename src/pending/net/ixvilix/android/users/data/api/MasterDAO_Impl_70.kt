/*
 * Binds the captured nullable text to the DAO's shared sixthTextStatement and executes that update
 * once inside a Room transaction.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

internal class MasterDAO_Impl_70(
    private val `this$0`: MasterDAO_Impl,
    private val `$text`: String?
) : Callable<Unit> {
    public override fun call() {
        val _stmt: SupportSQLiteStatement = this@MasterDAO_Impl_70.`this$0`.sixthTextStatement.acquire()
        var _argIndex: Int = 1
        val _tmpText: String? = this@MasterDAO_Impl_70.`$text`
        // A null text is bound as SQL NULL, since bindString takes a non-null String; for example
        // null leaves the target column NULL.
        if (_tmpText == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, _tmpText)
        }
        val _db: RoomDatabase = this@MasterDAO_Impl_70.`this$0`.`__db`
        _db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
            // Released after endTransaction and inside finally, so the shared statement returns to
            // its holder whether the update committed or threw.
            this@MasterDAO_Impl_70.`this$0`.sixthTextStatement.release(_stmt)
        }
    }
}
