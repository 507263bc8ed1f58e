/*
 * Renders the task screen from a single UiTaskState snapshot and sends every user action upward as
 * a TaskStore.Intent through onIntent, keeping no state of its own. Two tab buttons switch between
 * active and closed tasks. A weighted middle area shows exactly one of a spinner, an empty-list
 * message or the task list, and an attachment preview can sit over its bottom edge. TaskInputScene
 * sits below, given the same state and callback. A preview entry renders the screen in an idle,
 * closed-tab state.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.theme.loadColorTwo
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.task.R
import net.ixvilix.android.task.domain.api.TaskStore
import net.ixvilix.android.task.presentation.model.UiTaskState

/**
 * The opt-in is required for animateItemPlacement, which the foundation library marks as
 * experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TaskScene(
    state: UiTaskState,
    onIntent: (TaskStore.Intent) -> Unit
) {
    // The controller can be null when no software keyboard is available, so the tap handler below
    // calls hide through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        // Taps that reach this column hide the soft keyboard. The Unit key means the gesture
        // detector is set up once and is not restarted when the state changes.
        Column(
            modifier = Modifier
                .pointerInput(Unit) {
                    detectTapGestures (
                        onTap = {
                            keyboardController?.hide()
                        }
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both buttons use weight(1f), so the row splits its width evenly between the two
            // tabs.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .shadow(8.dp, CircleShape)
                    .background(Color.White, RectangleShape),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Sends SelectOpenedTasks(true). The two buttons mirror each other's colors. When
                // isEnabledTaskActive is true, this button gets the accent container with white
                // text and the other gets a white container with loadColorTwo text. When it is
                // false, the colors swap.
                Button(
                    onClick = { onIntent(TaskStore.Intent.SelectOpenedTasks(true)) },
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor =
                            if (state.isEnabledTaskActive)
                                LocalThemeColors.current.accentColor
                            else
                                Color.White
                    )
                ) {
                    Text(
                        text = stringResource(R.string.activeTask),
                        color =
                            if (state.isEnabledTaskActive)
                                Color.White
                            else
                                loadColorTwo(),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // Sends SelectOpenedTasks(false). Its container and text colors are the inverse of
                // the first button for the same isEnabledTaskActive value.
                Button(
                    onClick = { onIntent(TaskStore.Intent.SelectOpenedTasks(false)) },
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor =
                            if (state.isEnabledTaskActive)
                                Color.White
                            else
                                LocalThemeColors.current.accentColor
                    )
                ) {
                    Text(
                        text = stringResource(R.string.closedTask),
                        color =
                            if (state.isEnabledTaskActive)
                                loadColorTwo()
                            else
                                Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // weight(1f) gives this box all the height left over after the tab row and
            // TaskInputScene, which keeps the input area at the bottom of the screen.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The branch order matters: loading wins over emptiness. For example, isLoading
                // true with an empty list shows only the spinner, not an empty-list message.
                if (state.isLoading) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            color = LocalThemeColors.current.accentColor
                        )
                    }
                } else if (state.taskList.isEmpty() && state.isEnabledTaskActive) {
                    // Reached only when the list is empty, loading is off and the active tab is
                    // selected.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The outer padding works as a margin outside the bubble, and the padding
                        // after background is space inside it. The top-end corner radius is 0dp,
                        // so that corner stays square while the others are rounded.
                        Text(
                            text = stringResource(R.string.listActiveTopicsEmptyText),
                            modifier = Modifier
                                .padding(horizontal = 32.dp, vertical = 16.dp)
                                .background(Color(0xFFF5F7FA),
                                    RoundedCornerShape(
                                        topStart = 20.dp,
                                        topEnd = 0.dp,
                                        bottomEnd = 20.dp,
                                        bottomStart = 20.dp
                                    )
                                )
                                .padding(16.dp),
                            color = Color(0xFF232A38),
                            fontSize = 18.sp
                        )
                    }
                } else if (state.taskList.isEmpty()) {
                    // Reached when the list is empty, loading is off and the closed tab is
                    // selected, since the active case was caught just above.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = stringResource(R.string.listClosedTopicsEmptyText),
                            modifier = Modifier
                                .padding(horizontal = 32.dp, vertical = 16.dp)
                                .background(Color(0xFFF5F7FA),
                                    RoundedCornerShape(
                                        topStart = 20.dp,
                                        topEnd = 0.dp,
                                        bottomEnd = 20.dp,
                                        bottomStart = 20.dp
                                    )
                                )
                                .padding(16.dp),
                            color = Color(0xFF232A38),
                            fontSize = 18.sp
                        )
                    }
                } else {
                    // Used only when the list is non-empty. Only the rows that are visible get
                    // composed.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // Keying rows by taskId lets Compose keep each row's state and animate its
                        // move when the order changes. Every taskId in the list must be unique,
                        // because the lazy list throws on duplicate keys.
                        items (
                            items = state.taskList,
                            key = { it.taskId }
                        ) { task ->
                            TaskItemScene(
                                task = task,
                                onIntent = onIntent,
                                modifier = Modifier.animateItemPlacement()
                            )
                        }
                    }
                }

                // This check is independent of the branches above and is drawn after them. Because
                // it comes later in the same Box, the preview stacks on top of the spinner,
                // message or list, anchored to the bottom-start corner.
                if (state.attachmentPreparedBitmap != null) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart),
                        contentAlignment = Alignment.Center
                    ) {
                        // The height is capped at 150dp and the image fills the width, clipped to
                        // 10dp rounded corners. A null contentDescription leaves the image
                        // unlabeled for accessibility services.
                        Image(
                            painter = BitmapPainter(state.attachmentPreparedBitmap.asImageBitmap()),
                            contentDescription = null,
                            modifier = Modifier
                                .heightIn(max = 150.dp)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(10.dp))
                        )

                        // The spinner is centered over the preview image. It can appear only while
                        // a prepared bitmap is present, even if isAttachmentLoading is true
                        // without one.
                        if (state.isAttachmentLoading) {
                            CircularProgressIndicator(
                                color = LocalThemeColors.current.accentColor
                            )
                        }
                    }
                }
            }

            // Receives the full state and the same onIntent callback, so its actions go through
            // the same intent path as the tab buttons and the list rows.
            TaskInputScene(
                state = state,
                onIntent = onIntent,
            )
        }
    }
}

/**
 * Keeps lint quiet about the capitalized composable name and about this private function having no
 * callers, since only the preview tooling uses it.
 */
@Suppress(
    "FunctionName",
    "UnusedPrivateMember"
)
@Preview(
    name = "TaskScene",
    showBackground = true
)
/**
 * Renders with loading off and the closed tab selected. Every other UiTaskState field takes its
 * constructor default.
 */
@Composable
private fun TaskScenePreview(

) {
    // The no-op onIntent ignores every intent, so taps in the preview change nothing.
    TaskScene(
        state = UiTaskState(
            isLoading = false,
            isEnabledTaskActive = false
        ),
        onIntent = {}
    )
}
