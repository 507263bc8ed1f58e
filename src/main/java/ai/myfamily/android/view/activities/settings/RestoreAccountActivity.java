/*
 * Shows the account-restore screen by inflating its layout once the base activity has finished its
 * own creation step.
 */
package ai.myfamily.android.view.activities.settings;

import ai.myfamily.android.R;

import android.os.Bundle;

import app.base.BaseActivity2;

public class RestoreAccountActivity extends BaseActivity2 {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_restore_account);
    }
}
