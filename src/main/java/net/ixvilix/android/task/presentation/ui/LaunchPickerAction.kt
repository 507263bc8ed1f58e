/*
 * Starts the visual media picker through the given launcher, using a request with default
 * settings. The picked Uri, or null, is delivered to the launcher's result callback.
 */
package net.ixvilix.android.task.presentation.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

private class LaunchPickerAction(
    private val launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
) : () -> Unit {
    override fun invoke() {
        val request = PickVisualMediaRequest()
        launcher.launch(request)
    }
}
