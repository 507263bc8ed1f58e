/*
 * Draws a task input panel as a composable: an accent-colored action bar, an optional color
 * selector, a calendar sync switch and one detail row per task field that is set. Nothing is drawn
 * while visibleState is true. The bar's taps either launch the file picker, set one of the shared
 * MutableState flags passed in, or open a notification menu kept locally. Task values are read
 * from taskState and never written to it. Every change to the task is sent as a TaskStore.Intent
 * through onIntent.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.helpers.ColorSchemeHelper
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.core.theme.components.CustomSwitch
import net.ixvilix.android.task.R
import net.ixvilix.android.task.domain.api.TaskStore
import net.ixvilix.android.task.presentation.model.UiTaskState
import net.ixvilix.android.core.R as CoreR

/**
 * Keeps no state of its own: each MutableState is shared with whoever built this object, so a
 * write here is seen by every other reader of that state; executorMenuVisible and
 * attachmentMenuVisible are only ever set to true in this class.
 */
internal class TaskInputSceneLambda(
    private val visibleState: MutableState<Boolean>,
    private val taskState: UiTaskState,
    private val onIntent: (TaskStore.Intent) -> Unit,
    private val filePickerLauncher: ManagedActivityResultLauncher<Any, Any>,
    private val datePickerVisible: MutableState<Boolean>,
    private val executorMenuVisible: MutableState<Boolean>,
    private val attachmentMenuVisible: MutableState<Boolean>,
    private val calendarSyncState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The panel shows only while the flag is false, and reading it inside the composable makes
        // a change to it redraw the panel.
        if (!visibleState.value) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .padding(bottom = 8.dp)
            ) {
                // Action Bar
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(LocalThemeColors.current.accentColor, RectangleShape)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Action icons in row
                    // Attachment
                    Image(
                        painter = painterResource(R.drawable.ic_take_photo),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp)
                            .clickable { filePickerLauncher.launch("*/*") }
                            .padding(3.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(Color.White)
                    )

                    // Color Picker
                    Box(
                        modifier = Modifier.size(36.dp)
                            .clip(CircleShape)
                            .padding(7.dp)
                            .border(2.dp, Color.Black, CircleShape)
                            .padding(4.dp)
                            .background(
                                colorResource(
                                    ColorSchemeHelper.getDarkColor(
                                        taskState.selectedColor
                                    ).resId
                                ),
                                CircleShape
                            )
                            .clickable { datePickerVisible.value = true }
                    )

                    // Date Selector
                    Image(
                        painter = painterResource(R.drawable.ic_executor),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp)
                            .clickable { executorMenuVisible.value = true }
                            .padding(3.dp),
                        colorFilter = ColorFilter.tint(Color.White)
                    )

                    // Notification Selector, only once a date is set
                    if (taskState.executeDateString != null) {
                        // Because remember sits inside the date check, the open flag is dropped
                        // when the date is cleared and starts again at false once a date is set.
                        val notificationMenuExpanded = remember { mutableStateOf(false) }
                        // The Box gives the dropdown its anchor at the notification icon.
                        Box(modifier = Modifier.size(36.dp)) {
                            Image(
                                painter = painterResource(R.drawable.ic_notification),
                                contentDescription = null,
                                modifier = Modifier.size(36.dp)
                                    .clickable { notificationMenuExpanded.value = true }
                                    .padding(3.dp),
                                colorFilter = ColorFilter.tint(Color.White)
                            )
                            // The same remembered flag opens the menu on an icon tap and closes it
                            // on a dismiss request.
                            DropdownMenu(
                                expanded = notificationMenuExpanded.value,
                                onDismissRequest = { notificationMenuExpanded.value = false }
                            ) {
                                // The items get onIntent and the same expanded flag that the icon
                                // and the dismiss handler use.
                                NotificationDurationItems(onIntent, notificationMenuExpanded)
                            }
                        }
                    }

                    // Executor Selector
                    Image(
                        painter = painterResource(R.drawable.ic_attachment),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp)
                            .clickable { attachmentMenuVisible.value = true }
                            .padding(3.dp),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }

                // The color selector is tied to datePickerVisible, the flag that a tap on the
                // color circle sets, and it receives that flag too.
                AnimatedVisibility(visible = datePickerVisible.value) {
                    ColorSelector(taskState, onIntent, datePickerVisible)
                }

                // Calendar sync switch
                if (taskState.executeDateString != null) {
                    // Shown only while a date is set, like the notification icon in the bar.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.sync_with_calendar),
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The switch shows taskState.isCalendarSync, not calendarSyncState, so its
                        // position follows taskState; each change writes the shared flag first and
                        // then sends the intent.
                        CustomSwitch(
                            taskState.isCalendarSync,
                            { checked ->
                                calendarSyncState.value = checked
                                onIntent(TaskStore.Intent.TaskCalendarSync(checked))
                            },
                            Modifier.height(25.dp)
                        )
                    }
                }

                // Copied to a local so that the null check smart-casts it for the property reads
                // below.
                val executor = taskState.executor
                if (executor != null) {
                    // Its trailing lambda sends TaskClearExecutor; the attachment, date and
                    // notification rows below follow the same pattern, each with its own clear
                    // intent.
                    DetailsUserItem(
                        executor.avatarId,
                        executor.privateKey,
                        executor.name
                    ) { onIntent(TaskStore.Intent.TaskClearExecutor) }
                }

                val attachmentFileName = taskState.attachmentFileName
                if (attachmentFileName != null) {
                    // Shows the attachment file name with the take-photo icon, tinted in the theme
                    // accent color.
                    DetailsItem(
                        painterResource(R.drawable.ic_take_photo),
                        attachmentFileName,
                        ColorFilter.tint(LocalThemeColors.current.accentColor)
                    ) { onIntent(TaskStore.Intent.TaskClearAttachment) }
                }

                val executeDateString = taskState.executeDateString
                if (executeDateString != null) {
                    // Shows the preformatted date string from taskState with the ic_executor icon.
                    DetailsItem(
                        painterResource(R.drawable.ic_executor),
                        executeDateString,
                        ColorFilter.tint(LocalThemeColors.current.accentColor)
                    ) { onIntent(TaskStore.Intent.TaskClearDate) }
                }

                val notificationDuration = taskState.notificationDuration
                if (notificationDuration != null) {
                    // The notification duration fills the text slot that the rows above fill with
                    // the file name or the date string.
                    DetailsItem(
                        painterResource(R.drawable.ic_notification),
                        notificationDuration,
                        ColorFilter.tint(LocalThemeColors.current.accentColor)
                    ) { onIntent(TaskStore.Intent.TaskClearNotificationTime) }
                }
            }
        }
    }

    @Suppress("ktlint:standard:class-naming")
    companion object {
        /**
         * A composable lambda kept in the companion that shows the core module's input placeholder
         * string; it reads no instance state.
         */
        val `instance` = @Composable() {
          Text(
            text = stringResource(id = CoreR.string.input_placeholder)
          )
        }

    }
}
