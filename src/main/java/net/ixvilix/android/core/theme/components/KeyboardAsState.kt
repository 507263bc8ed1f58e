/*
 * Tracks whether the soft keyboard is showing as Compose state. It re-reads the root window insets
 * before every draw of the view, adding the listener when the effect starts and removing it on
 * dispose.
 */
package net.ixvilix.android.core.theme.components

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
private fun View.keyboardAsState(): State<Boolean> {
    // Stays false until the first pre-draw pass reads the insets.
    val isImeVisible = remember { mutableStateOf(false) }

    DisposableEffect(LocalView.current) {
        val listener = ViewTreeObserver.OnPreDrawListener {
            isImeVisible.value = ViewCompat.getRootWindowInsets(this@keyboardAsState)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            // Returning true lets the pending draw go ahead.
            true
        }
        viewTreeObserver.addOnPreDrawListener(listener)

        onDispose {
            viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
    return isImeVisible
}
