/*
 * Shows a scrollable list of users in a dialog and lets one be chosen as executor. The current
 * choice lives in a local remembered state seeded from selectedUserId. Each UserListItem's
 * checkbox writes to that state, and the choice reaches the caller only through onExecutorSelected
 * when the confirm button is pressed. Cancel and confirm both close the dialog through onDismiss.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.file.ui.AvatarCoilImage
import net.ixvilix.android.task.domain.model.User
import net.ixvilix.android.task.R

/**
 * The confirm Button below takes this shared content, so its label is the core module's more
 * string at 18 sp.
 */
@Suppress("ktlint:standard:property-naming")
private val `taskSelectExecutorDialogSceneLambda` = TaskSelectExecutorDialogSceneLambda.`instance`

@Composable
fun TaskSelectExecutorDialogScene(
    onExecutorSelected: (String) -> Unit,
    onDismiss: () -> Unit,
    users: List<User>,
    selectedUserId: String?
) {
    // remember has no key, so a changed selectedUserId argument is ignored while the dialog stays
    // composed; the state may also start null.
    val selectedUserIdState = remember { mutableStateOf(selectedUserId) }

    Dialog(onDismissRequest = onDismiss) {
        Surface(modifier = Modifier.background(MaterialTheme.colorScheme.surface,
            shape = MaterialTheme.shapes.extraLarge), shape = MaterialTheme.shapes.extraLarge,
            tonalElevation = 6.dp
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // weight with fill = false lets the list take only the height it needs, but no
                // more than what is left. A long list therefore scrolls and the button row stays
                // on screen.
                Column(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .verticalScroll(
                            rememberScrollState()
                        ), verticalArrangement = Arrangement.Top
                ) {
                    // Single selection: tapping another user's checkbox replaces the id, and
                    // tapping the selected one again keeps it selected.
                    for (user in users) {
                        UserListItem(user, selectedUserIdState.value == user.userId) { userId ->
                            selectedUserIdState.value = userId
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .height(40.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Cancel dismisses without reporting a selection.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .padding(vertical = 8.dp)
                            .clip(CircleShape)
                            .clickable {
                                onDismiss()
                            },
                        text = stringResource(id = R.string.cancel_button_title),
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                        fontSize = 18.sp
                    )
                    // With no selection the callback is skipped, but the dialog still closes.
                    Button(
                        onClick = {
                            selectedUserIdState.value?.let { onExecutorSelected(it) }
                            onDismiss()
                        },
                        modifier = Modifier
                            .weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = LocalThemeColors.current.accentColor
                        ),
                        content = taskSelectExecutorDialogSceneLambda
                    )
                }
            }
        }
    }
}

/**
 * Draws one user row; only the checkbox image is clickable, and it reports the row's userId rather
 * than toggling anything itself.
 */
@Composable
fun UserListItem(user: User, selected: Boolean, onSelect: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar is loaded from the user's avatarId and privateKey at a fixed 50 dp.
        AvatarCoilImage(user.avatarId, user.privateKey, Modifier.size(50.dp))
        // weight(1f) gives the name the leftover width, so a long name ends in an ellipsis on one
        // line instead of pushing the checkbox off.
        Text(
            text = user.name,
            color = Color.Black,
            fontSize = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(1f),
        )
        // The drawable follows selected, and the accent tint colours both states.
        Image(
            painter = if (selected)
                painterResource(id = R.drawable.checkbox_selected_rounded)
            else
                painterResource(id = R.drawable.checkbox_unselected_rounded),
            contentDescription = null,
            modifier = Modifier
                .height(42.dp)
                .clip(CircleShape)
                .clickable(onClick = { onSelect(user.userId) })
                .padding(4.dp),
            colorFilter = ColorFilter.tint(LocalThemeColors.current.accentColor)
        )
    }
}

@Preview
@Composable
private fun TaskSelectExecutorDialogScenePreview() {
    // Fifteen users are enough to overflow the dialog and show scrolling, with the third
    // preselected.
    val selectedUserId = "3"
    val users = listOf(
        User("1", "User name"),
        User("2", "User name2"),
        User("3", "User name3"),
        User("4", "User name4"),
        User("5", "User name5"),
        User("6", "User name6"),
        User("7", "User name7"),
        User("8", "User name8"),
        User("9", "User name9"),
        User("10", "User name10"),
        User("11", "User name11"),
        User("12", "User name12"),
        User("13", "User name13"),
        User("14", "User name14"),
        User("15", "User name15")
    )

    // The arguments after the lambdas are passed by position as users and selectedUserId.
    TaskSelectExecutorDialogScene(
        onExecutorSelected = {},
        onDismiss = {},
        users,
        selectedUserId
    )
}
