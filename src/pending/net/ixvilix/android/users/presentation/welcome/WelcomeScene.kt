/*
 * Renders the welcome screen as a stateless composable. Everything it shows comes from the
 * WelcomeState passed in, and every user action leaves through a callback, so the caller owns all
 * state changes. Tapping the avatar opens the system visual media picker, and the result goes to
 * onMediaPicked. The name field's edit and action events go straight to the caller. A weighted
 * spacer pushes the Continue button to the bottom of the screen.
 */
package net.ixvilix.android.users.presentation.welcome

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.theme.components.NameInputWidget
import net.ixvilix.android.core.theme.headlineSmall
import net.ixvilix.android.core.theme.bodyLarge
import net.ixvilix.android.core.theme.titleLarge
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.core.theme.loadColorFour
import net.ixvilix.android.file.ui.AvatarCoilImage
import net.ixvilix.android.users.R

@Composable
fun WelcomeScene(
    state: WelcomeState,
    onNameChange: (Boolean) -> Unit,
    onAction: (String) -> Unit,
    onMediaPicked: (Uri?) -> Unit,
    onContinue: () -> Unit
) {
    // The launcher is remembered so it stays registered across recompositions. The result goes
    // straight to the caller and is null when the user closes the picker without choosing
    // anything.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onMediaPicked(uri)
    }
    // The Column adds 16 dp between children, so each heading's extra 4 dp of bottom padding gives
    // 20 dp below it. The 110 dp top padding pushes the whole block down the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 110.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            stringResource(R.string.auth_welcome_hi),
            style = headlineSmall,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 4.dp)
        )
        Text(stringResource(R.string.auth_welcome_thank),
            style = titleLarge,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 4.dp)
        )
        Row(modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box stacks its children, so the add icon is drawn over the avatar's bottom-end
            // corner.
            Box {
                // The avatar is a 64 dp circle. Because clip comes before clickable, the touch
                // feedback is drawn inside the circle.
                AvatarCoilImage(
                    avatar = state.avatar,
                    privateKey = state.privateKey,
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .clickable {
                            // With no arguments, the request lets the user pick either images or
                            // video.
                            pickMedia.launch(PickVisualMediaRequest())
                        },
                    isSpinnerShowed = state.isAvatarLoading
                )
                // The icon is decorative, so it has an empty description. Modifier order shapes
                // it: a 24 dp white circle, then 2 dp inset for an accent circle of 20 dp, then 3
                // dp more inset, which leaves 14 dp for the glyph. The 2 dp offset pushes the icon
                // slightly past the avatar's corner.
                Icon(
                    painterResource(R.drawable.ic_add),
                    contentDescription = "",
                    modifier = Modifier
                        .offset(2.dp, 2.dp)
                        .align(Alignment.BottomEnd)
                        .size(24.dp)
                        .background(Color.White, CircleShape)
                        .padding(2.dp)
                        .background(LocalThemeColors.current.accentColor,
                            CircleShape
                        )
                        .padding(3.dp),
                    tint = loadColorFour()
                )
            }
            // The field sits beside the avatar in the same row. Its edit and action callbacks are
            // passed through unchanged, and editMode comes from state.
            NameInputWidget(state.nameEdit,
                onEdit = onNameChange,
                editMode = state.nameEditMode,
                hint = stringResource(R.string.hint_my_organization),
                onAction = onAction
            )
        }
        Text(stringResource(R.string.auth_welcome_what_you_can),
            style = titleLarge,
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
        // Each feature line is a bullet row. The 6 dp top padding on the 8 dp accent dot lines it
        // up with the first line of the text.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Box(Modifier
                .padding(top = 6.dp)
                .size(8.dp)
                .background(
                    LocalThemeColors.current.accentColor, CircleShape))
            Text(stringResource(R.string.auth_welcome_secret_chats),
                style = bodyLarge
            )
        }
        // This row repeats the layout of the row above, so a change to the bullet style must be
        // made in both.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Box(Modifier
                .padding(top = 6.dp)
                .size(8.dp)
                .background(
                    LocalThemeColors.current.accentColor, CircleShape))
            Text(stringResource(R.string.auth_welcome_plugins),
                style = bodyLarge
            )
        }
        // The weight makes the spacer take all leftover height in the Column. This keeps the
        // button at the bottom, above the 20 dp bottom padding.
        Spacer(Modifier.weight(1f))
        // The two positional colors are the container and content colors: an accent background
        // with white text.
        Button(
            onClick = onContinue,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(48.dp),
            colors = ButtonDefaults.buttonColors(
                LocalThemeColors.current.accentColor,
                Color.White
            )
        ) {
            Text(stringResource(R.string.text_continue), fontSize = 20.sp)
        }
    }
}

/**
 * The preview uses a default state and no-op callbacks, so picking media and continuing do nothing
 * here.
 */
@Preview
@Composable
fun WelcomeScenePreview() {
    WelcomeScene(
        state = WelcomeState(),
        onNameChange = {},
        onAction = {},
        onMediaPicked = {},
        onContinue = {}
    )
}
