/*
 * Bundles several unrelated callbacks into one object whose constructor int picks the branch each
 * interface method runs. One instance can therefore serve as a Function, a Google or Huawei task
 * cancel listener, a completion or button callback, or a scanner error callback. In apply, kinds 0
 * to 2 convert pre-key data between its stored, protocol and request forms, and other kinds work
 * on a SQLite database or statement. In onCanceled, the kind picks which log message is written.
 */
package ai.myfamily.android.core.crypto;

import ai.myfamily.android.core.model.MsgInfo;
import ai.myfamily.android.core.network.request.ReqKeys;

import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util2.CompletionListener;

import app.common.NotificationHelper;

import com.google.android.gms.tasks.OnCanceledListener;

import java.util.function.Function;

import org.signal.libsignal.protocol.state.PreKeyRecord;

public final class MultiActionHandler implements Function, OnCanceledListener, CompletionListener, MsgInfo.OnCallbackBtnOk, com.huawei.hmf.tasks.OnCanceledListener, com.budiyev.android.codescanner.ErrorCallback {

    /**
     * Set once in the constructor with no range check, so a value that no case names goes to each
     * method's default branch.
     */
    public final int kind;

    public MultiActionHandler(int obj) {
        this.kind = obj;
    }

    @Override // Function
    public Object apply(Object o) {

        // The argument must be the type its case casts to, or the call throws ClassCastException;
        // kinds 0 and 1 are inverse conversions between PreKeyModel and PreKeyRecord.
        switch(this.kind) {
            case 0:
                return MyFamilyPreKeyStore.toPreKeyRecord((MyFamilyPreKeyStore.PreKeyModel) o);
            case 1:
                return MyFamilyPreKeyStore.toPreKeyModel((PreKeyRecord) o);
            case 2:
                return ReqKeys.fromPreKeyRecord((PreKeyRecord) o);
            case 25: {
                // Boxes whether the given database currently has an open transaction.
                return Boolean.valueOf(((SupportSQLiteDatabase) o).inTransaction());
            }
            case 27:
            {
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) o;

                return null;
            }
            default:
            {
                // Any kind not listed above lands here, including the kinds used by the other
                // callbacks. It returns the number of rows changed by the UPDATE or DELETE
                // statement, so a delete that removes 3 rows yields Integer 3.
                return Integer.valueOf(((SupportSQLiteStatement) o).executeUpdateDelete());
            }
        }
    }

    /**
     * Logs which location-activity request was cancelled. Kinds 3 to 5 have their own messages,
     * and every other kind logs the activity-identification message. All log at Log.DEBUG.
     */
    @Override
    public void onCanceled() {
        int i = this.kind;
        if (i == 3) {
            NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivityTransitionUpdates GMS = onCancelled");
        } else if (i == 4) {
            NotificationHelper.log(Log.DEBUG, "LocationUtils", "createActivityTransitionUpdates HMS = onCancelled");
        } else if (i == 5) {
            NotificationHelper.log(Log.DEBUG, "LocationUtils", "requestActivityUpdates GMS = onCancelled");
        } else {
            NotificationHelper.log(Log.DEBUG, "LocationUtils", "createActivityIdentificationUpdates HMS = onCancelled");
        }
    }

    @Override
    public void onClick() {
        switch(this.kind) {
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 13:
                break;
            case 20:
                break;
            case 21:
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(boolean b) {
        switch(this.kind) {
            case 7:
                break;
            case 12:
            {
                return;
            }
            case 14:
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                break;
            default:
            {
                return;
            }
        }
    }

    /**
     * Kind 19 is JoinGroupFragment's scanner error callback; a camera error leaves the typed-code
     * path, so nothing is done.
     */
    @Override
    public void onError(Throwable error) {
    }
}
