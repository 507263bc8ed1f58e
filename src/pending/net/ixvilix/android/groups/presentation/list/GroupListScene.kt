/*
 * Builds the Compose UI for a group list screen: a reusable modal bottom sheet driven by a
 * boolean, the scene entry point, and a radio-button picker for the group sort order. The entry
 * point owns the menu and create/join dialog flags and hands them, with the view models and
 * callbacks, to GroupListSceneContent inside a bar-padded surface. The sheet opens and closes only
 * by changing its expanded argument. The sort picker holds no selection of its own, so the caller
 * must pass the chosen type back in for the checked row to move.
 */
package net.ixvilix.android.groups.presentation.list

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import kotlin.Lazy
import net.ixvilix.android.core.db.GroupSortType
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.groups.R

/**
 * Wraps content in a modal sheet whose visibility follows expanded. onDismissRequest is given to
 * the sheet for user dismissals and is also called by the effect below after a hide driven by
 * expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetContent(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    val scrollState = rememberScrollState()
    // Skipping the partial state means the sheet is only ever fully shown or hidden, never half
    // open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Follows the expanded flag; after hiding, the caller is told the sheet was dismissed.
    LaunchedEffect(expanded) {
        // show and hide are suspend calls that animate. A change of expanded restarts the effect
        // and cancels any running animation. If the first composition has expanded false, hide
        // runs at once and onDismissRequest is called.
        when(expanded) {
            true -> sheetState.show()
            false -> {
                sheetState.hide()
                onDismissRequest()
            }
        }
    }

    // The empty dragHandle lambda draws no handle bar at the top of the sheet.
    ModalBottomSheet(onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        dragHandle = {},
    ) {
        // Unspecified colour keeps this Surface from painting its own background over the sheet's.
        Surface(color = Color.Unspecified) {
            // Content taller than the sheet scrolls inside it instead of being clipped.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                content.invoke()
            }
        }
    }
}

/**
 * The view models arrive as Lazy and are forwarded without being resolved, since this function
 * never reads them.
 */
@Composable
fun GroupListScene(
    groupCreateViewModel: Lazy<GroupCreateViewModel>,
    groupJoinViewModel: Lazy<GroupJoinViewModel>,
    state: GroupListState,
    onQueryChange: (String?) -> Unit,
    onOptionsMenu: () -> Unit,
    onJoin: (String) -> Unit,
    onGroupClick: (String) -> Unit
) {
    // Read from the composition here so the content receives the current context as a plain
    // argument.
    val context = LocalContext.current
    // These flags are remembered here and handed down as MutableState so the content can both read
    // and toggle them across recompositions.
    val menuExpanded = remember {
        mutableStateOf(false)
    }
    val createDialogVisible = remember {
        mutableStateOf(false)
    }
    val joinDialogVisible = remember {
        mutableStateOf(false)
    }

    // Keeps the list clear of the status and navigation bars.
    Surface(modifier = Modifier.systemBarsPadding(), color = Color.Unspecified) {
        // Arguments are positional, so this order must match GroupListSceneContent's parameter
        // list, with onJoin first.
        GroupListSceneContent(
            onJoin,
            groupCreateViewModel,
            groupJoinViewModel,
            state,
            onQueryChange,
            onOptionsMenu,
            menuExpanded,
            createDialogVisible,
            joinDialogVisible,
            context,
            onGroupClick
        )
    }
}

/**
 * One sort option: the label takes all remaining width through weight(1f), which pushes the radio
 * button to the row's end.
 */
@Composable
private fun GroupSortDialogItemScene(text: String, selected: Boolean, onClick: () -> Unit) {
    val themeColors = LocalThemeColors.current

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
        )
        // Selected and unselected share the accent colour, so only the filled dot marks the chosen
        // option. Both disabled states are grey.
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = themeColors.accentColor,
                unselectedColor = themeColors.accentColor,
                disabledSelectedColor = Color.Gray,
                disabledUnselectedColor = Color.Gray
            ),
        )
    }
}

/**
 * Each onClick is remembered without keys, so it keeps calling the function captured on first
 * composition even if the caller later passes a different lambda.
 */
@Composable
private fun GroupSortDialogScene(type: GroupSortType, function: (GroupSortType) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each option is selected by equality with type, so at most one shows as checked.
        GroupSortDialogItemScene(
            text = stringResource(R.string.leo_msg_group_sort_type_a_z),
            selected = type == GroupSortType.TYPE_AZ,
            onClick = remember { { function(GroupSortType.TYPE_AZ) } }
        )
        GroupSortDialogItemScene(
            text = stringResource(R.string.leo_msg_group_sort_type_z_a),
            selected = type == GroupSortType.TYPE_ZA,
            onClick = remember { { function(GroupSortType.TYPE_ZA) } }
        )
        GroupSortDialogItemScene(
            text = stringResource(R.string.leo_msg_group_sort_type_latest_msg),
            selected = type == GroupSortType.TYPE_LATEST_MESSAGE,
            onClick = remember { { function(GroupSortType.TYPE_LATEST_MESSAGE) } }
        )
    }
}
