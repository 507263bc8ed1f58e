/*
 * Briefly shows a screen that can appear over the lock screen and turn the display on, starts
 * BackgroundRadioNannyService as a foreground service, then closes itself; all the work happens in
 * onCreate.
 */
package ai.myfamily.android.view.activities.nanny

import ai.myfamily.android.App
import ai.myfamily.android.R
import ai.myfamily.android.core.services.BackgroundRadioNannyService
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.common.NotificationHelper
import kotlinx.coroutines.launch

class RadioNannyStartActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotificationHelper.log(Log.DEBUG, "RadioNannyStartActivity", "onCreate: ")
        setContentView(R.layout.activity_radio_nanny_start)
        // From API 27, activity methods replace the window flags; requestDismissKeyguard passes no
        // callback, so whether the lock screen is lifted is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).requestDismissKeyguard(
                this,
                null
            )
        } else {
            // Older releases get the same show-over-lock, wake and dismiss behaviour through
            // window flags.
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        // ContextCompat picks startForegroundService on API 26+ and plain startService below.
        ContextCompat.startForegroundService(this, Intent(App.instance, BackgroundRadioNannyService::class.java))
        lifecycleScope.launch {
            finish()
        }
    }
}
