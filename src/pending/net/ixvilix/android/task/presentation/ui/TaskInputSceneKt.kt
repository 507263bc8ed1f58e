/*
 * Renders the task-entry bar: a row with a rotating toggle icon, a multi-line draft field and a
 * send icon, then an animated grid of detail entries (space, executor, date, cover image,
 * templates) and three dialogs. The draft text, the dialog flags and the "more" toggle live in
 * remembered local state, while every lasting choice leaves only as a TaskInputIntent through
 * onIntent and comes back through UiTaskState. DetailsItem and DetailsUserItem draw one labelled
 * row whose trailing icon is the only tappable part, and TaskColorItem draws a round colour swatch
 * that shows a mark when selected.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.ixvilix.android.core.dialogs.StandardInfoDialog
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.core.theme.loadColorFour
import net.ixvilix.android.core.theme.loadColorOne
import net.ixvilix.android.core.theme.loadColorThree
import net.ixvilix.android.core.theme.loadColorTwo
import net.ixvilix.android.core.utils.ui.keyboardAsState
import net.ixvilix.android.file.ui.AvatarCoilImage
import net.ixvilix.android.task.domain.model.User
import net.ixvilix.android.task.presentation.model.UiTaskState

/**
 * Stateless toward the task model: it reads UiTaskState and emits intents, and only keeps UI-local
 * values such as the draft title and which dialog is open.
 */
@Composable
fun TaskInputScene(
    state: UiTaskState,
    onIntent: (TaskInputIntent) -> Unit
) {
    // The PickVisualMedia contract returns a null Uri when the user backs out without choosing,
    // and the callback forwards that value unchanged, so a cancelled pick still sends a
    // SetCoverImage intent.
    val pictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onIntent(TaskInputIntent.SetCoverImage(uri))
    }
    // The draft title is kept here rather than in UiTaskState, so it survives recomposition but
    // not a configuration change, since remember is not saved across it; it is cleared right after
    // CreateTask is sent.
    var newTask by remember { mutableStateOf("") }
    var openSetDateDialog by remember {
        mutableStateOf(false)
    }
    var openSelectUserDialog by remember {
        mutableStateOf(false)
    }
    var openSelectTemplatesDialog by remember {
        mutableStateOf(false)
    }

    // Decides whether the template button item is added to the grid at all, and also drives the
    // chevron rotation in the "more" button.
    var allExpanded by remember { mutableStateOf(false) }

    // May be null when no keyboard controller is available, which is why the call below uses a
    // safe call.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    val isKeyboardOpen by keyboardAsState()

    // Keyed on startDate, so the effect reruns on every change; once a start date is set, the
    // template dialog is closed. When startDate turns back to null, nothing is reset.
    LaunchedEffect(state.startDate) {
        if (state.startDate != null) {
            openSelectTemplatesDialog = false
        }
    }

    Column(
        verticalArrangement = Arrangement.Top
    ) {
        HorizontalDivider(
            color = loadColorOne()
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // Animates toward 180 degrees while the advanced panel is open and back to 0 when it
            // closes, so the same icon reads as flipped in each state.
            val rotate by animateFloatAsState(
                targetValue = if (state.isAdvancedOpened) {
                    180f
                } else {
                    0f
                },
                label = "Advanced arrow"
            )
            Image(
                painter = painterResource(2131230916),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .size(36.dp)
                    .rotate(rotate)
                    .clip(CircleShape)
                    .border(1.dp, loadColorTwo(), CircleShape)
                    .clickable {
                        // The keyboard is hidden before the toggle is sent. The arrow and the
                        // panel below change only once the owner returns the new isAdvancedOpened
                        // value.
                        softwareKeyboardController?.hide()
                        onIntent(TaskInputIntent.ToggleAdvancedOpened)
                    }
            )
            // Every container and border colour is transparent, so the field shows no outline
            // inside the row; weight(1f) gives it all the width left between the two 36dp icons,
            // and it grows to five lines before scrolling.
            OutlinedTextField(
                value = newTask,
                onValueChange = {
                    newTask = it
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                    disabledBorderColor = Color.Transparent,
                    errorBorderColor = Color.Transparent
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrectEnabled = true
                ),
                singleLine = false,
                maxLines = 5,
                textStyle = TextStyle(fontSize = 16.sp),
                modifier = Modifier.weight(1f),
                placeholder = {
                    Text(
                        text = stringResource(Res.string.new_task)
                    )
                }
            )
            Image(
                painter = painterResource(2131230924),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .size(36.dp)
                    .clip(CircleShape)
                    .clickable {
                        // Sends the draft exactly as typed, with no trimming or empty check here.
                        // The String is read when the click fires, before the next line clears the
                        // field.
                        onIntent(
                            TaskInputIntent.CreateTask(
                                newTaskName = newTask
                            )
                        )
                        newTask = ""
                    },
                colorFilter = ColorFilter.tint(LocalThemeColors.current.iconColorOnColorOne)
            )
        }
        // The grid is composed only while isAdvancedOpened is true, so its items and their painter
        // lookups do not exist while the panel is closed.
        AnimatedVisibility(
            state.isAdvancedOpened
        ) {
            // Adaptive(150.dp) fits as many columns of at least 150dp as the width allows. For
            // example, a 360dp screen minus 32dp of padding leaves 328dp, which with 8dp spacing
            // gives two columns.
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Adaptive(150.dp),
                verticalItemSpacing = 8.dp,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(16.dp),
                modifier = Modifier.animateContentSize()
            ) {
                item {
                    Text(
                        text = stringResource(Res.string.detail),
                        modifier = Modifier
                    )
                }
                item{
                    // The label shows the selected group's name and falls back to the personal
                    // space's user card name when no group is selected; tapping only asks the
                    // owner to toggle space selection.
                    DetailsItem(
                        painter = painterResource(AppSymbols.AUDIT),
                        label = state.selectedGroup?.name ?: state.personalSpace.usercard.name,
                        colorFilter = BlendModeColorFilter(loadColorOne(), BlendMode.SrcIn),
                        onClick = {
                            onIntent(TaskInputIntent.ToggleSelectSpace)
                        }
                    )
                }
                // Copied into a local val so the null check inside the item lambda smart-casts it
                // to a non-null User.
                val executor = state.executor
                item {
                    if (executor != null) {
                        // Shows the executor's avatar and name in place of the generic executor
                        // row; both branches open the same selection dialog.
                        DetailsUserItem(
                            title = executor.name,
                            subtitle = executor.avatar,
                            detail = executor.name,
                            onClick = {
                                openSelectUserDialog = true
                            }
                        )
                    } else {
                        DetailsItem(
                            painter = painterResource(AppSymbols.OUTLINE_USERS),
                            label = stringResource(Res.string.executor),
                            colorFilter = BlendModeColorFilter(loadColorTwo(), BlendMode.SrcIn),
                            onClick = {
                                openSelectUserDialog = true
                            }
                        )
                    }
                }
                item {
                    DetailsItem(
                        painter = painterResource(AppSymbols.CALENDAR),
                        label = run {
                            if (state.startDate != null) {
                                state.startDate.formatDay()
                            } else if (state.endDate != null) {
                                state.endDate.formatDay()
                            } else {
                                null
                            }
                        } ?: "Дедлайн",
                        colorFilter = BlendModeColorFilter(loadColorThree(), BlendMode.SrcIn),
                        onClick = {
                            openSetDateDialog = true
                        }
                    )
                }
                item {
                    Image(
                        painter = painterResource(AppSymbols.ALBUM),
                        contentDescription = null,
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .clickable {
                                // ImageOnly limits the system picker to images, and the chosen Uri
                                // returns through the launcher callback at the top of the
                                // function.
                                pictureLauncher.launch(
                                    PickVisualMediaRequest(
                                        ActivityResultContracts.PickVisualMedia.ImageOnly
                                    )
                                )
                            },
                        colorFilter = ColorFilter.tint(
                            LocalThemeColors.current.iconColorOnColorOne
                        )
                    )
                }
                item {
                    OutlinedButton(
                        onClick = {
                            allExpanded = !allExpanded
                        }
                    ) {
                        Text(
                            text = stringResource(Res.string.more)
                        )
                        Spacer(Modifier.width(8.dp))
                        Icon(
                            painter = painterResource(AppSymbols.CHEVRON_RIGHT),
                            contentDescription = null,
                            modifier = Modifier.rotate(if (allExpanded) 90f else -90f )
                        )
                    }
                }
                // Adds the template section as an extra grid item only while the local "more"
                // toggle is on; the chevron rotates 90 degrees when open and -90 degrees when
                // closed.
                if (allExpanded) {
                    item {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            modifier = Modifier.padding(PaddingValues(top = 8.dp, start = 16.dp, end = 16.dp, bottom = 16.dp))
                        ) {
                            Box {
                                OutlinedButton(
                                    onClick = {
                                        openSelectTemplatesDialog = true
                                    }
                                ) {
                                    Icon(
                                        painter = painterResource(AppSymbols.FOLDER_NETWORK),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp)
                                    )
                                    Text(
                                        text = stringResource(Res.string.template)
                                    )
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    // Confirm forwards both dates as one SetDateRange intent; the flag is cleared only through
    // onDismiss. The dialog is seeded with the current range from state.
    if (openSetDateDialog) {
        TaskSelectDateDialogScene(
            onConfirm = { startDate, endDate ->
                onIntent(TaskInputIntent.SetDateRange(startDate, endDate))
            },
            onDismiss = {
                openSetDateDialog = false
            },
            startDate = state.startDate,
            endDate = state.endDate
        )
    }
    // Receives onIntent directly, so executor changes go out without passing through this scene.
    // selectedUserId is null when no executor is set.
    if (openSelectUserDialog) {
        TaskSelectExecutorDialogScene(
            onIntent = onIntent,
            onDismiss = {
                openSelectUserDialog = false
            },
            groupUsers = state.groupUsers,
            selectedUserId = state.executor?.userId
        )
    }
    if (openSelectTemplatesDialog) {
        // Because this remember sits inside the if block, the list leaves composition when the
        // dialog closes and starts empty each time it reopens.
        val selectedUsers = remember { mutableStateOf(listOf<User>()) }
        // Confirm sends CreateTemplate with the current list and then closes; dismiss and cancel
        // both close without sending anything.
        StandardInfoDialog(
            content = {
                Text(
                    text = stringResource(Res.string.new_template_description)
                )
            },
            onDismiss = {
                openSelectTemplatesDialog = false
            },
            onConfirm = {
                onIntent(TaskInputIntent.CreateTemplate(selectedUsers.value))
                openSelectTemplatesDialog = false
            },
            onCancel = {
                openSelectTemplatesDialog = false
            }
        )
    }
}

/**
 * Lays out a fixed-size tinted icon, a single-line label that takes the remaining width and
 * ellipsizes, and a trailing icon that alone handles taps; the row itself is not clickable.
 */
@Composable
fun DetailsItem(
    painter: Painter,
    label: String,
    colorFilter: BlendModeColorFilter,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 3dp padding is applied after clip and background, so the painted icon is 26dp inside
        // the 32dp rounded box.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.Transparent)
                .padding(3.dp),
            colorFilter = colorFilter
        )
        Text(
            text = label,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(1f)
        )
        // Modifier order matters here: the clip and ripple cover the whole area, and padding(8)
        // wraps size(24), giving a 40dp round touch target around a 24dp icon.
        Image(
            painter = painterResource(2131230874),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable {
                    onClick()
                }
                .padding(8.dp)
                .size(24.dp),
            colorFilter = ColorFilter.tint(loadColorFour())
        )
    }
}

/**
 * Same layout as DetailsItem, but with an avatar built from title and subtitle in place of the
 * icon; detail is the visible text.
 */
@Composable
fun DetailsUserItem(
    title: String,
    subtitle: String?,
    detail: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Sized to 32dp so it lines up with the icon column of DetailsItem rows in the same grid.
        AvatarCoilImage(
            title = title,
            subtitle = subtitle,
            modifier = Modifier.size(32.dp)
        )
        Text(
            text = detail,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(1f)
        )
        // Same 40dp round touch target as in DetailsItem, so both row kinds react to taps in the
        // same place.
        Image(
            painter = painterResource(2131230874),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable {
                    onClick()
                }
                .padding(8.dp)
                .size(24.dp),
            colorFilter = ColorFilter.tint(loadColorFour())
        )
    }
}

@Composable
fun TaskColorItem(
    color: Color,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The outer 8dp padding sits outside the clip and clickable area, so the tappable circle is
    // 36dp inside a 52dp footprint; the inner 4dp padding leaves 28dp for the mark.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .clip(CircleShape)
            .clickable {
                onClick()
            }
            .background(color)
            .size(36.dp)
            .padding(4.dp)
    ) {
        // The mark is composed only for the selected swatch and fills the padded 28dp area;
        // unselected swatches show only the colour.
        if (selected) {
            Image(
                painter = painterResource(2131230943),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
