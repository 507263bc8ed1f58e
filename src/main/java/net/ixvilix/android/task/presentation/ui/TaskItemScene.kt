/*
 * Renders one task as a card row and turns its action icons into confirmed store intents. The row
 * shows the author avatar, a colored stripe and a content column whose optional parts each appear
 * only when their field on the UiTask is set. Tapping the complete, reopen, delete or calendar
 * icon only flips a local flag. The matching StandardInfoDialog, emitted after the row, is what
 * calls sendIntent once the user confirms. A shared measured height ties the stripe to the content
 * column, so the stripe always matches the column's current height.
 */
package net.ixvilix.android.task.presentation.ui

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import net.ixvilix.android.core.dialogs.StandardInfoDialog
import net.ixvilix.android.core.helpers.ColorSchemeHelper
import net.ixvilix.android.core.theme.LocalThemeColors as ThemeParameter
import net.ixvilix.android.core.theme.loadColorOne as primaryTextColor
import net.ixvilix.android.core.theme.loadColorTwo as secondaryTextColor
import net.ixvilix.android.file.common.ImageModel
import net.ixvilix.android.file.ui.AvatarCoilImage
import net.ixvilix.android.task.R
import net.ixvilix.android.task.domain.api.TaskStore
import net.ixvilix.android.task.domain.api.TaskStore.Intent.TaskCalendarSync
import net.ixvilix.android.task.domain.api.TaskStore.Intent.TaskCompleted
import net.ixvilix.android.task.domain.api.TaskStore.Intent.TaskDeleted
import net.ixvilix.android.task.domain.api.TaskStore.Intent.TaskReopened
import net.ixvilix.android.task.domain.model.User
import net.ixvilix.android.task.presentation.model.UiTask

/**
 * Stateless toward the caller: it receives a ready UiTask and reports user decisions only through
 * sendIntent, while dialog visibility and the measured height live in remembered local state.
 */
@Composable
internal fun TaskItemScene(
    item: UiTask,
    sendIntent: (TaskStore.Intent) -> Unit,
    modifier: Modifier = Modifier
) {

    // Captured here because the image click lambda runs outside composition, where
    // CompositionLocals cannot be read.
    val context = LocalContext.current

    // Only one flag is set per tap, but several dialogs would show at once if more than one were
    // true.
    var showCompleteDialog by remember { mutableStateOf(false) }
    var showReopenDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showCalendarTaskDialog by remember { mutableStateOf(false) }
    // Height of the content column in pixels, written by onGloballyPositioned. It starts at 0, so
    // the stripe is invisible on the first frame and gets its height after the first layout pass
    // and recomposition.
    var sizeText by remember { mutableIntStateOf(0) }

    // Needed to convert the pixel height in sizeText to dp for the stripe's height modifier.
    val density = LocalDensity.current

    Row(
        modifier = modifier
            .background(Color.White, RectangleShape)
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The author avatar is fixed at 50dp, so the content column's width is what is left after
        // it, the stripe and the stripe's padding.
        AvatarCoilImage(
            item.author.avatarId,
            item.author.privateKey,
            modifier = Modifier
                .size(50.dp)
        )

        // Colored stripe that follows the measured height of the content column
        Box(
            modifier = Modifier
                .padding(start = 8.dp, end = 16.dp)
                .height(with(density) { sizeText.toDp() })
                .width(6.dp)
                .background(
                    if (item.isEnabled) colorResource(ColorSchemeHelper.getLightColor(item.color).resId) else secondaryTextColor(),
                    CircleShape
                )
        )

        // The measured height feeds only the stripe, a sibling whose size does not affect this
        // column, so the measurement does not loop back into itself.
        Column(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    sizeText = coordinates.size.height
                }
        ) {

                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) lets the text block take all width the action icons leave, which
                    // keeps the icons at the row's end.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = item.text,
                            color = Color.Black,
                            fontSize = 18.sp
                        )

                        // Both null and empty ids skip the image entirely, so no request is made
                        // for a task without a file.
                        if (!item.fileId.isNullOrEmpty()) {

                            // When fileMimeType is null the loader is given "image/jpeg" as the
                            // type.
                            AsyncImage(
                                model = ImageModel(
                                    item.fileId ?: "",
                                    item.privateKey,
                                    item.fileMimeType ?: "image/jpeg"
                                ),
                                contentDescription = "",
                                modifier = Modifier
                                    .heightIn(max = 200.dp)
                                    .clip(RoundedCornerShape(20.dp))
                                    .clickable {
                                        // The full-screen viewer receives the same id, key and
                                        // MIME type as the inline image, passed as string extras.
                                        val intent = Intent(context, FullScreenImageActivity::class.java)
                                        intent.putExtra("INTENT_IMAGE", item.fileId)
                                        intent.putExtra("INTENT_PRIVATE_KEY", item.privateKey)
                                        // Unlike the inline model, the raw fileMimeType goes here,
                                        // so a null type arrives at the activity as a null extra.
                                        intent.putExtra("INTENT_MIME_TYPE", item.fileMimeType)
                                        context.startActivity(intent)
                                    }
                            )
                        }

                        Text(
                            text = item.taskDate,
                            fontSize = 12.sp,
                            color = secondaryTextColor()
                        )
                    }

                    // Complete, reopen and delete are gated by independent booleans, so any
                    // combination of the three icons can appear.
                    if (item.isShowComplete) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_checkbox_accent_24_enabled),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable {
                                    showCompleteDialog = true
                                }
                                .size(24.dp),
                            colorFilter = ColorFilter.tint(ThemeParameter.current.accentColor)
                        )
                    }

                    // Like the other action icons, this only opens the confirmation dialog; the
                    // reopen intent is sent from that dialog.
                    if (item.isShowReopen) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_arrow_undo_24_enabled),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable {
                                    showReopenDialog = true
                                }
                                .size(24.dp),
                            colorFilter = ColorFilter.tint(ThemeParameter.current.accentColor)
                        )
                    }

                    if (item.isShowDelete) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_trash_24_enabled),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable {
                                    showDeleteDialog = true
                                }
                                .size(24.dp),
                            colorFilter = ColorFilter.tint(ThemeParameter.current.accentColor)
                        )
                    }
                }

            Row(
                modifier = Modifier
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without an execute date the clock and its text are omitted, so the calendar
                // icon, if present, moves to the start of this row.
                if (item.executeDate != null) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_clock_24_enabled),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .padding(3.dp),
                        colorFilter = ColorFilter.tint(
                            if (item.isEnabled) {
                                ThemeParameter.current.accentColor
                            } else {
                                secondaryTextColor()
                            }
                        )
                    )

                    // weight(1f) fills the remaining width, which pushes the calendar icon to the
                    // end and ellipsizes a long date instead of squeezing the icon.
                    Text(
                        text = item.executeDate,
                        fontSize = 14.sp,
                        color = primaryTextColor(),
                        modifier = Modifier
                            .weight(1f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                if (item.isCalendarSync) {
                    // Modifier order matters here: clip before clickable makes the ripple
                    // circular, and padding after clickable keeps the full 24dp as the touch
                    // target while the glyph draws at 18dp.
                    Image(
                        painter = painterResource(id = R.drawable.ic_calendar_white_24_enabled),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .clickable {
                                showCalendarTaskDialog = true
                            }
                            .padding(3.dp),
                        colorFilter = ColorFilter.tint(ThemeParameter.current.accentColor)
                    )
                }
            }

            // This row has no top padding, unlike the execute-date and executor rows, so it sits
            // directly under the row above.
            if (item.notificationInterval != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painter = painterResource(id = R.drawable.ic_bell_24_enabled),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .padding(3.dp),
                        colorFilter = ColorFilter.tint(
                            if (item.isEnabled) {
                                ThemeParameter.current.accentColor
                            } else {
                                secondaryTextColor()
                            }
                        ),
                    )

                    Text(
                        text = item.notificationInterval,
                        fontSize = 14.sp,
                        maxLines = 1,
                        color = primaryTextColor(),
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

            // The executor avatar and name appear only when executeUser is set; the name is cut to
            // one line with an ellipsis.
            if (item.executeUser != null) {
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AvatarCoilImage(
                        imageUrl = item.executeUser.avatarId,
                        imageName = item.executeUser.privateKey,
                        modifier = Modifier
                            .size(24.dp)
                    )


                    Text(
                        text = item.executeUser.name,
                        fontSize = 14.sp,
                        color = primaryTextColor(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            // A label from resources, a space, then the completer's name.
            if (item.completeUser != null) {
                val text = buildAnnotatedString {
                    append(stringResource(id = R.string.user_on_task_completed_title) + " ")
                    // This span overrides the Text's secondary color, so only the name is drawn in
                    // black.
                    withStyle(style = SpanStyle(color = Color.Black)) {
                        append(item.completeUser.name)
                    }
                }

                Text(
                    text = text,
                    fontSize = 12.sp,
                    color = secondaryTextColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(top = 4.dp)
                )
            }
        }
    }

    // Each confirm handler clears its flag before sending, so the dialog leaves composition even
    // if the store reacts synchronously.
    if (showCompleteDialog) {

        val text = buildAnnotatedString {
            append(stringResource(id = R.string.question_task_complete))
        }

        // Dismissing or cancelling only hides the dialog; TaskCompleted with this item's taskId is
        // sent only from the confirm button.
        StandardInfoDialog(
            text = text,
            onDismissRequest = { showCompleteDialog = false },
            onButtonClickListener = { showCompleteDialog = false; sendIntent(TaskCompleted(item.taskId)) },
            onButtonCancelClickListener = { showCompleteDialog = false },
        )
    }

    if (showReopenDialog) {

        val text = buildAnnotatedString {
            append(stringResource(id = R.string.question_task_reopen))
        }

        StandardInfoDialog(
            text = text,
            onDismissRequest = { showReopenDialog = false },
            onButtonClickListener = { showReopenDialog = false; sendIntent(TaskReopened(item.taskId)) },
            onButtonCancelClickListener = { showReopenDialog = false },
        )
    }

    // Same confirm-then-send pattern as above, sending TaskDeleted with this item's taskId.
    if (showDeleteDialog) {
        StandardInfoDialog(
            text = buildAnnotatedString { append(stringResource(id = R.string.question_task_delete)) },
            onDismissRequest = { showDeleteDialog = false },
            onButtonClickListener = { showDeleteDialog = false; sendIntent(TaskDeleted(item.taskId)) },
            onButtonCancelClickListener = { showDeleteDialog = false }
        )
    }

    // Everything remembered inside this block leaves composition when the flag turns false, so
    // each opening starts with an empty selection.
    if (showCalendarTaskDialog) {

        // Holds the ids chosen in SelectCalendarScene; it is replaced with a new list on each
        // change, never mutated in place.
        val selectedCalendar = remember { mutableStateOf<List<Long>>(emptyList()) }

        // Toggles the calendar id in the selection
        val onSelect : (Long) -> Unit = { selectId ->
            selectedCalendar.value = selectedCalendar.value.toMutableList().also {
                // Toggles membership, so an id can never be added twice. For example, with [3]
                // selected, picking 5 gives [3, 5], and picking 3 again then gives [5].
                if (selectedCalendar.value.contains(selectId)) it.remove(selectId)
                else it.add(selectId)
            }.toList()
        }

        // Confirming with nothing selected just closes the dialog without sending anything.
        val onButtonClickListener = {
            if (selectedCalendar.value.isNotEmpty()) {
                // The intent carries the literal true together with the selected calendar ids.
                sendIntent(TaskCalendarSync(true, selectedCalendar.value))
            }
            showCalendarTaskDialog = false
        }

        val onButtonCancelClickListener = { showCalendarTaskDialog = false }
        val onDismiss = { showCalendarTaskDialog = false }

        // The calendar picker is passed as the dialog's content slot and reads the current
        // selection on each recomposition. Its onClose uses the same handler as dismiss, so
        // closing the picker hides the whole dialog without syncing.
        val onContentClick: @Composable () -> Unit = {
            SelectCalendarScene(
                selected = selectedCalendar.value,
                onSelect = onSelect,
                onClose = onDismiss
            )
        }

        // No text is passed to this dialog; its body is the picker slot, while its buttons and
        // dismiss use the three handlers above.
        StandardInfoDialog(
            onDismissRequest = onDismiss,
            onButtonClickListener = onButtonClickListener,
            onButtonCancelClickListener = onButtonCancelClickListener,
            onContentClick = onContentClick
        )
    }
}

/**
 * Studio preview only; the no-op sendIntent means confirming any dialog here changes nothing.
 */
@Preview
@Composable
private fun TaskItemScenePreview() = Box(
    modifier = Modifier
        .wrapContentHeight()
) {
    // The task is built positionally, so the argument order must follow UiTask's constructor order
    // exactly.
    TaskItemScene(
        UiTask(
            "1",
            "Task Text Task Text Task Text Task Text Task Text Task Text ",
            true,
            "Date",
            true,
            false,
            false,
            false,
            "Date",
            "15 m.",
            0,
            "fileId",
            "",
            null,
            User("", "Author"),
            null,
            User("", "Executor")
        ),
        {}
    )
}
