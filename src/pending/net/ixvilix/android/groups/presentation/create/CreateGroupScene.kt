/*
 * Draws the group creation form as a stateless composable. Everything it shows comes from
 * GroupCreateState and the showExtra flag, and every user action leaves through a callback, so the
 * caller owns the state and must pass in new state for changes to show. The column runs from top
 * to bottom: title and hint, name input, an optional error line, optional suggested-name chips,
 * the icon and avatar picker, the private switch, and finally either a spinner or the send button,
 * chosen by isLoading. A tap on a suggestion chip goes through onNameChanged, the same path as
 * typed input.
 */
package net.ixvilix.android.groups.presentation.create

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.theme.AppBody2
import net.ixvilix.android.core.theme.AppBody5
import net.ixvilix.android.core.theme.AppHeader5
import net.ixvilix.android.core.theme.LocalExtendedColors
import net.ixvilix.android.core.theme.components.CustomSwitch
import net.ixvilix.android.core.theme.components.NameInputWidget
import net.ixvilix.android.core.theme.errorColor
import net.ixvilix.android.core.theme.strokeColor
import net.ixvilix.android.core.theme.supportText
import net.ixvilix.android.core.theme.textColor
import net.ixvilix.android.groups.R
import net.ixvilix.android.groups.presentation.widget.IconSelectorWidget

/**
 * showExtra decides whether the suggested-name section is composed at all. onToggle gets the
 * switch's new value.
 */
@Composable
fun CreateGroupScene(
    state: GroupCreateState, showExtra: Boolean, onNameChanged: (String) -> Unit,
    onToggle: (Boolean) -> Unit,
    onIconSelected: (Int) -> Unit,
    onAvatarSelected: (Uri) -> Unit,
    onCreate: () -> Unit
) {
    // This is remembered outside the showExtra branch, so the chip row's scroll position is kept
    // by this composable across recompositions.
    val scrollState = rememberScrollState()
    // spacedBy adds 16dp between every pair of children, and the bottom padding on the text rows
    // adds to that gap.
    Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 30.dp), verticalArrangement = Arrangement.spacedBy(
        16.dp)) {
        Text(text = stringResource(R.string.new_private_group),
            style = AppHeader5, modifier = Modifier.padding(horizontal = 16.dp)
                .padding(bottom = 4.dp))
        Text(text = stringResource(R.string.name_must_be_set), style = AppBody5,
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 4.dp), color = supportText)
        // The shown value comes from state.name, and edits are handed to onNameChanged.
        NameInputWidget(state.name, modifier = Modifier.padding(horizontal = 16.dp),
            placeholder = stringResource(R.string.placeholder_insert_group_name),
            requestFocus = true,
            onChange = onNameChanged)

        // A null errorString leaves the row out entirely, so it takes no space and no extra 16dp
        // gap.
        if (state.errorString != null) {
            Text(text = state.errorString, color = errorColor, fontSize = 18.sp, style = AppBody2, textAlign = TextAlign.Center, modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 16.dp))
        }
        if (showExtra) {
            Text(text = stringResource(R.string.think_about_names),
                style = AppBody5, modifier = Modifier.padding(horizontal = 16.dp), color = supportText)
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(scrollState),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The 8dp spacer plus the row's 8dp spacing gives a 16dp start inset, which
                // matches the other rows' horizontal padding. The chips can still scroll to the
                // screen edge.
                Spacer(modifier = Modifier.width(8.dp))
                // Frequently used names as selectable chips; the current name is highlighted
                state.freqUsedNames.forEach {
                    // Highlighting uses exact string equality with state.name. A typed "family"
                    // does not highlight "Family", and duplicate entries equal to the name would
                    // all highlight.
                    Text(
                        text = it,
                        color = if (it == state.name) Color.White else textColor,
                        modifier = Modifier.clip(CircleShape)
                            .background(
                                color = if (it == state.name) LocalExtendedColors.current.accentColor else Color.Transparent,
                                shape = RectangleShape,
                            )
                            .border(
                                width = 1.5.dp,
                                color = if (it == state.name) LocalExtendedColors.current.accentColor else strokeColor,
                                shape = CircleShape
                            )
                            .clickable { onNameChanged(it) }
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                    )
                }
                // This mirrors the leading spacer, giving a 16dp end inset when the row is
                // scrolled fully.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        Text(text = stringResource(R.string.select_avatar), style = AppBody5, modifier = Modifier.padding(horizontal = 16.dp).padding(top = 12.dp), color = supportText)
        // The picker gets both the preset icon and the custom avatar fields. Choices return
        // through two separate callbacks, one with an index and one with a Uri.
        IconSelectorWidget(
            selectedIcon = state.icon,
            customAvatarSelected = state.customAvatarSelected,
            avatarLoading = state.isAvatarLoading,
            customAvatarUrl = state.avatar,
            privateKey = state.privateKey,
            onIconSelected = onIconSelected,
            onAvatarSelected = onAvatarSelected
        )
        CustomSwitch(
            text = stringResource(R.string.private_),
            initialState = state.isPrivate,
            onStateChange = onToggle,
            modifier = Modifier.fillMaxWidth().padding(top = 22.dp, bottom = 24.dp).padding(horizontal = 16.dp)
        )
        // While isLoading is true, the button is not composed, so onCreate cannot fire again until
        // the caller clears the flag.
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(48.dp).align(Alignment.CenterHorizontally), color = LocalExtendedColors.current.accentColor)
        } else {
            // fillMaxWidth and height come before padding, so the visible button is the full width
            // minus 32dp.
            Button(onClick = onCreate, modifier = Modifier
                .fillMaxWidth().height(48.dp).padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally),
                colors = ButtonDefaults.buttonColors(
                    containerColor = LocalExtendedColors.current.accentColor,
                )) { Text(text = stringResource(R.string.send)) }
        }
    }
}
