/*
 * Binds the captured nullable GroupSortType to the DAO's shared groupSortTypeStatement and
 * executes that update once inside a Room transaction.
 */
package net.ixvilix.android.users.data.api

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

import net.ixvilix.android.core.db.GroupSortType

internal class MasterDAO_Impl_61(
    private val `this$0`: MasterDAO_Impl,
    private val `$sortType`: GroupSortType?
) : Callable<Unit> {
    public override fun call() {
        val _stmt: SupportSQLiteStatement = this@MasterDAO_Impl_61.`this$0`.groupSortTypeStatement.acquire()
        var _argIndex: Int = 1
        val _tmpSortType: GroupSortType? = this@MasterDAO_Impl_61.`$sortType`
        // A null sort type is bound as SQL NULL rather than converted.
        if (_tmpSortType == null) {
            _stmt.bindNull(_argIndex)
        } else {
            // The enum is turned into text by the DAO's __groupSortType_enumToString before
            // binding, so the column receives a string rather than a number.
            _stmt.bindString(_argIndex, this@MasterDAO_Impl_61.`this$0`.__groupSortType_enumToString(_tmpSortType))
        }
        val _db: RoomDatabase = this@MasterDAO_Impl_61.`this$0`.`__db`
        _db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
            // Released after endTransaction and inside finally, so the shared statement returns to
            // its holder whether the update committed or threw.
            this@MasterDAO_Impl_61.`this$0`.groupSortTypeStatement.release(_stmt)
        }
    }
}
