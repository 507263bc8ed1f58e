/*
 * Turns a media-picker result into an attachment intent and passes it to the given intent
 * callback.
 */
package net.ixvilix.android.task.presentation.ui

import android.net.Uri
import net.ixvilix.android.task.domain.api.TaskStore

internal class PickMediaResultHandler(
    private val onIntent: (TaskStore.Intent) -> Unit,
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        // A null Uri means nothing was picked, so no intent is sent.
        if (uri != null) {
            TaskStore.Intent.TaskAddAttachment(uri = uri)
                .let(onIntent)
        }
    }

}
