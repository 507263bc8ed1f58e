/*
 * Shows the radio-nanny scene for an already connected session and finishes as soon as the shared
 * presenter reports Inactive. It keeps the screen on and shows over the lock screen, using
 * activity methods on API 27 and later and window flags before that.
 */
package net.ixvilix.android.voip.presentation.ui.nanny

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.ixvilix.android.core.theme.ixvilixTheme
import net.ixvilix.android.voip.domain.di.VoIpStoreManager
import net.ixvilix.android.voip.presentation.NannyPresenter
import net.ixvilix.android.voip.presentation.model.UiNannyState

class RadioNannyConnectedActivity: ComponentActivity() {

  /**
   * Assigned in onCreate before setContent, so composition always sees it initialized.
   */
  lateinit var nannyPresenter: NannyPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    nannyPresenter = VoIpStoreManager.getInstance().getNannyPresenter(this)
      setContent {
        ixvilixTheme {
          Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
            val nannyState = nannyPresenter.uiState.collectAsStateWithLifecycle()
            // Unlike the timed check in RadioNannyActivity, any Inactive state closes this screen,
            // including one already present on first collection.
            LaunchedEffect(nannyState.value) {
              if (nannyState.value is UiNannyState.Inactive) {
                finish()
              }
            }
            RadioNannyScene(modifier = Modifier.padding(innerPadding))
          }
        }
      }
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      // setShowWhenLocked and setTurnScreenOn exist from API 27. Older versions use the equivalent
      // window flags instead.
      if (Build.VERSION.SDK_INT >= 27) {
        setShowWhenLocked(true)
        setTurnScreenOn(true)
      } else {
        window.addFlags(
          WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
        window.addFlags(
          WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
      }
    }
}
