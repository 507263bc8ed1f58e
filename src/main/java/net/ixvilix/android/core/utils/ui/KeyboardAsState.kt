/*
 * Exposes whether the on-screen keyboard (IME) is visible as Compose State. A pre-draw listener on
 * the current view reads the root window insets before each draw and writes the result into
 * remembered state. The listener is added while the effect is active, removed on dispose, and
 * re-registered when the density changes.
 */
package net.ixvilix.android.core.utils.ui

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun keyboardAsState(): State<Boolean> {
    val view = LocalView.current
    val keyboardState = remember { mutableStateOf(false) }

    DisposableEffect(LocalDensity.current) {
        // Re-checks the IME visibility before each draw
        val preDrawListener = ViewTreeObserver.OnPreDrawListener {
            // Null insets count as hidden, because of the == true comparison.
            keyboardState.value = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            // Returning true lets the pending draw go ahead.
            true
        }
        view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        onDispose {
            view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }

    return rememberUpdatedState(keyboardState.value)
}
