/*
 * Renders the edit screen for a group as one Compose column driven by a GroupEditState and a set
 * of callbacks, so every lasting change goes out through a lambda and nothing is written back
 * here. The scene itself holds only four remembered flags, and each one controls a confirmation
 * dialog drawn after the column. Deleting, the expand path that ends in onLeaveConfirm, and
 * switching option one on all first raise a flag. The matching callback runs only from that
 * dialog's onDismiss handler, while onConfirm and onCancel just lower the flag. A preview at the
 * end shows the scene with default state.
 */
package net.ixvilix.android.groups.presentation.edit

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.groups.R
import net.ixvilix.android.core.dialogs.StandardInfoDialogText
import net.ixvilix.android.core.theme.loadColorOne
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.core.theme.headlineSmall
import net.ixvilix.android.core.theme.bodyMedium
import net.ixvilix.android.core.theme.labelLarge
import net.ixvilix.android.core.theme.titleMedium
import net.ixvilix.android.core.theme.components.CustomSwitch
import net.ixvilix.android.core.theme.components.NameInputWidget
import net.ixvilix.android.groups.presentation.widget.IconSelectorWidget

@Composable
fun EditGroupScene(
    state: GroupEditState,
    onNameFocusChange: (Boolean) -> Unit,
    onNameChange: (String) -> Unit,
    onNotificationsChange: (Boolean) -> Unit,
    onPrivateChange: (Boolean) -> Unit,
    onOptionOneChange: (Boolean) -> Unit,
    onOptionTwoChange: (Boolean) -> Unit,
    onOptionThreeChange: (Boolean) -> Unit,
    onOptionFourChange: (Boolean) -> Unit,
    onIconSelect: (Int) -> Unit,
    onImageSelect: (Uri?) -> Unit,
    onSaveClick: () -> Unit,
    onDeleteConfirm: () -> Unit,
    onLeaveConfirm: () -> Unit,
) {
    // Dialog flags live only in this composable through remember, so they survive recomposition
    // but reset when the scene leaves composition, and the caller never sees them.
    var showConfirmDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // expandState and collapseState are both raised from the expand row, chosen by
    // state.isExpanded, and each one opens its own dialog below.
    var expandState by remember { mutableStateOf(false) }
    var collapseState by remember { mutableStateOf(false) }
    // Read from the theme's CompositionLocal on each composition; its accentColor tints both row
    // icons and the leave button.
    val colorScheme = LocalThemeColors.current
    // Children are spaced 16.dp apart; when showHeader is false the header items are not emitted,
    // so they leave no gaps, because spacedBy only separates children that are actually placed.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        // -- Group name and params--
        if (state.showHeader) {
            // Each padding call adds to the previous one, so this title gets 16.dp on each side
            // and 4.dp below.
            Text(
                text = stringResource(R.string.group_edit_name),
                style = headlineSmall,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .padding(bottom = 4.dp)
            )
            Text(
                stringResource(R.string.always_show),
                style = labelLarge,
                color = loadColorOne(),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .padding(bottom = 4.dp)
            )
            // Error styling comes straight from state.nameError; this scene does no validation of
            // its own and only forwards text and focus changes.
            NameInputWidget(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                value = state.name,
                onValueChange = onNameChange,
                onFocusChange = onNameFocusChange,
                label = stringResource(R.string.common_enter_name),
                isError = state.nameError
            )
            Text(
                stringResource(R.string.group_edit_icon_and_color),
                style = labelLarge,
                color = loadColorOne(),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .padding(top = 4.dp)
            )
            IconSelectorWidget(
                iconResId = state.iconResId,
                isIconSelected = state.isIconSelected,
                isColorSelected = state.isColorSelected,
                iconLabel = state.iconLabel,
                colorLabel = state.colorLabel,
                onIconSelect = onIconSelect,
                onImageSelect = onImageSelect
            )
            // The paddings add up to 22.dp above, 24.dp below and 16.dp on each side, which
            // separates the header block from the type section that follows.
            CustomSwitch(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 22.dp, bottom = 24.dp)
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                checked = state.notificationsEnabled,
                onCheckedChange = onNotificationsChange,
                label = stringResource(R.string.group_notifications)
            )
        }
        Text(
            stringResource(R.string.group_edit_type),
            style = headlineSmall,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .padding(bottom = 4.dp)
        )
        // The private switch sits outside the showHeader block, so it is shown whatever the header
        // state.
        CustomSwitch(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            checked = state.privateEnabled,
            onCheckedChange = onPrivateChange,
            label = stringResource(R.string.group_private)
        )
        // `and` is the infix form that evaluates both sides, giving the same result as && here.
        // The collapse row appears only when the header is visible and the group is expanded;
        // every other combination falls to the expand row.
        if (state.showHeader and state.isExpanded) {
            // Tapping this row calls no callback directly; it only raises showDeleteDialog, and
            // deletion can happen only through that dialog.
            Row(modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable { showDeleteDialog = true },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp),
                    painter = painterResource(R.drawable.ic_login_out),
                    contentDescription = "",
                    tint = colorScheme.accentColor
                )
                Text(
                    stringResource(R.string.group_edit_collapse),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = titleMedium
                )
            }
        } else {
            Row(modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable {
                    // This branch with isExpanded true means showHeader is false. For example,
                    // showHeader=false with isExpanded=true opens the expand dialog that can call
                    // onLeaveConfirm. showHeader=true with isExpanded=false opens the collapse
                    // dialog, which only closes.
                    if (state.isExpanded) expandState = true else collapseState = true
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp),
                    painter = painterResource(R.drawable.ic_expand),
                    contentDescription = "",
                    tint = colorScheme.accentColor
                )
                Text(
                    stringResource(R.string.group_edit_expand),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = titleMedium
                )
            }
        }
        // The leave section is shown only when state.showLeaveSection is set, independent of the
        // header and expansion flags.
        if (state.showLeaveSection) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // fontSize 16.sp overrides whatever size the bodyMedium style carries.
                Text(stringResource(R.string.group_leave_info),
                    style = bodyMedium,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .padding(bottom = 4.dp))
                // The button passes onSaveClick straight through, so a tap calls it at once
                // without any dialog or local flag.
                Button(
                    modifier = Modifier
                        .height(48.dp)
                        .padding(horizontal = 32.dp, vertical = 0.dp)
                        .align(Alignment.CenterHorizontally),
                    onClick = onSaveClick,
                    colors = ButtonDefaults.buttonColors(containerColor = colorScheme.accentColor)
                ){
                    Text("Leave the team")
                }
            }
        }
        // Switching option one off reports false immediately, but switching it on only opens the
        // warning. Because checked stays bound to state.optionOne, the switch remains off until
        // the dialog's onDismiss sends true and the caller updates state.
        CustomSwitch(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            checked = state.optionOne,
            onCheckedChange = {
                if (it) showConfirmDialog = true else onOptionOneChange(false)
            },
            label = stringResource(R.string.group_functions)
        )
        CustomSwitch(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            checked = state.optionTwo,
            onCheckedChange = onOptionTwoChange,
            label = stringResource(R.string.group_option_two)
        )
        CustomSwitch(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            checked = state.optionThree,
            onCheckedChange = onOptionThreeChange,
            label = stringResource(R.string.group_option_three)
        )
        CustomSwitch(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            checked = state.optionFour,
            onCheckedChange = onOptionFourChange,
            label = stringResource(R.string.group_expanded)
        )
    }
    // The warning text is formatted with state.title. Only onDismiss accepts the change by calling
    // onOptionOneChange(true); onConfirm and onCancel close the dialog and leave option one off.
    if (showConfirmDialog) {
        StandardInfoDialogText(
            title = stringResource(R.string.dialog_title),
            text = stringResource(R.string.group_edit_warning, state.title),
            confirmLabel = stringResource(R.string.dialog_ok),
            onConfirm = { showConfirmDialog = false },
            onDismiss = {
                showConfirmDialog = false
                onOptionOneChange(true)
            },
            onCancel = { showConfirmDialog = false }
        )
    }
    // Follows the same pattern: onDeleteConfirm runs only from onDismiss, after the flag is
    // cleared so the dialog disappears on the next recomposition.
    if (showDeleteDialog){
        StandardInfoDialogText(
            title = stringResource(R.string.dialog_title),
            text = stringResource(R.string.group_edit_delete_warning),
            confirmLabel = stringResource(R.string.dialog_ok),
            onConfirm = { showDeleteDialog = false },
            onDismiss = {
                showDeleteDialog = false
                onDeleteConfirm()
            },
            onCancel = { showDeleteDialog = false }
        )
    }
    // Opened from the expand row when state.isExpanded is true; onDismiss clears the flag and then
    // calls onLeaveConfirm.
    if(expandState){
        StandardInfoDialogText(
            title = stringResource(R.string.dialog_title),
            text = stringResource(R.string.group_expand_warning),
            confirmLabel = stringResource(R.string.dialog_ok),
            onConfirm = { expandState = false },
            onDismiss = {
                expandState = false
                onLeaveConfirm()
            },
            onCancel = { expandState = false }
        )
    }
    // Passes only text and the three handlers, and all of them merely clear collapseState, so this
    // dialog informs the user without triggering any callback.
    if(collapseState){
        StandardInfoDialogText(
            text = stringResource(R.string.group_collapse_warning),
            onConfirm = { collapseState = false },
            onDismiss = { collapseState = false },
            onCancel = { collapseState = false }
        )
    }
}

/**
 * Uses a default-constructed GroupEditState and no-op callbacks, so toggles in the preview never
 * change what the switches show; only the local dialog flags react, such as turning option one on
 * opening its warning.
 */
@Preview(showBackground = true)
@Composable
fun EditGroupScenePreview() {
    EditGroupScene(
        state = GroupEditState(),
        onNameFocusChange = {},
        onNameChange = {},
        onNotificationsChange = {},
        onPrivateChange = {},
        onOptionOneChange = {},
        onOptionTwoChange = {},
        onOptionThreeChange = {},
        onOptionFourChange = {},
        onIconSelect = {},
        onImageSelect = {},
        onSaveClick = {},
        onDeleteConfirm = {},
        onLeaveConfirm = {}
    )
}
