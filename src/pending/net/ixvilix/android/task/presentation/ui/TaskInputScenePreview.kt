/*
 * Renders TaskInputScene in a Compose preview on a white background. Its sample state has the
 * advanced section open, an attachment name, an executor, a date range and a notification text.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import net.ixvilix.android.task.domain.model.User
import net.ixvilix.android.task.presentation.model.UiTaskState

@Preview
@Composable
private fun TaskInputScenePreview() {
    Box(
        modifier = Modifier.background(Color.White),
    ) {
        // PreviewIntentHandler discards every intent, so interactions in the preview have no
        // effect.
        TaskInputScene(
            uiTaskState = UiTaskState(
                isAdvancedOpened = true,
                attachmentFileName = "file.jpg",
                executor = User("", "Executor"),
                dateRange = "22 oct 2024, 00:00 - 23:59",
                notificationDuration = "15 m.",
            ),
            onIntent = PreviewIntentHandler,
        )
    }
}
