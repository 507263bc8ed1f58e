/*
 * Builds a profile screen in Compose: ProfileScene creates the state that must survive
 * recomposition (a photo-picker launcher, two scroll states and two menu-expanded flags) and
 * passes it, with the caller's data and callbacks, to ProfileSceneBody, whose result it invokes
 * inside a transparent Surface. ProfileItemPane draws one tappable row with an icon, an optional
 * badge dot, a title and an optional chevron.
 */
package ai.myfamily.android.view.compose.profile

import ai.myfamily.android.R
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.ixvilix.android.core.theme.bodyLarge
import net.ixvilix.android.core.theme.loadColorSix
import net.ixvilix.android.core.theme.loadColorTwo
import net.ixvilix.android.core.theme.localThemeColors

/**
 * Holds no profile data of its own; every change flows out through the callbacks, and state comes
 * back in through the state argument.
 */
@Composable
fun ProfileScene(
    state: ProfileState,
    showSecondBadge: Boolean,
    showThirdBadge: Boolean,
    showFirstBadge: Boolean,
    onNameChange: (String) -> Unit,
    onNameSubmit: (String) -> Unit,
    onAvatarPicked: (Uri?) -> Unit,
    onPeriodSelected: (Long) -> Unit,
    onClickOne: () -> Unit,
    onClickTwo: () -> Unit,
    onClickThree: () -> Unit,
    onActionOne: () -> Unit,
    onActionTwo: () -> Unit,
    onActionThree: () -> Unit,
    onActionFour: () -> Unit,
    onActionFive: () -> Unit,
    onBackClick: () -> Unit,
) {
    val context = LocalContext.current
    // Keying the result lambda on onAvatarPicked rebuilds it only when a different callback
    // instance arrives; the PickVisualMedia contract returns a null Uri when the user leaves
    // without choosing, and that null goes on to onAvatarPicked unchanged.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = remember(onAvatarPicked) {
            { uri: Uri? -> onAvatarPicked(uri) }
        },
    )

    // Two separate states are needed, one for vertical and one for horizontal scrolling, so each
    // keeps its own offset across recompositions.
    val scrollState = rememberScrollState()
    val horizontalScrollState = rememberScrollState()

    // Both flags start closed and are shared as MutableState objects, so ProfileSceneBody can read
    // and flip them.
    val isAvatarMenuExpanded = remember { mutableStateOf(false) }
    val isPeriodMenuExpanded = remember { mutableStateOf(false) }

    Surface(
        color = Color.Transparent
    ) {
        // Arguments go by position, so their order must match ProfileSceneBody's parameters; the
        // badge flags are passed as first, second, third, not in this function's own parameter
        // order.
        ProfileSceneBody(
            scrollState,
            showFirstBadge,
            showSecondBadge,
            showThirdBadge,
            state,
            onBackClick,
            horizontalScrollState,
            onNameChange,
            onNameSubmit,
            launcher,
            onPeriodSelected,
            onClickTwo,
            onClickThree,
            onActionOne,
            onActionTwo,
            onActionThree,
            onActionFour,
            onActionFive,
            onClickOne,
            isPeriodMenuExpanded,
            isAvatarMenuExpanded,
            context
        )()
    }
}

@Composable
fun ProfileItemPane(
    painter: Painter,
    title: String,
    onClick: () -> Unit,
    showBadge: Boolean = false,
    tint: Color = localThemeColors.current.accentColor,
    showArrow: Boolean = true
) {
    // The padding is applied after clickable, so the 20dp side insets fall inside the touch area.
    Row(
        modifier = Modifier
            .clickable(
                onClick = onClick
            )
            .padding(
                horizontal = 20.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The 26dp box matches the icon size, so TopEnd puts the 8dp badge on the icon's top-right
        // corner.
        Box(
            modifier = Modifier.size(26.dp)
        ) {
            Icon(painter, "", modifier = Modifier.size(26.dp), tint = tint)

            if (showBadge) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(8.dp)
                        .background(
                            color = loadColorSix(),
                            shape = CircleShape
                        )
                )
            }
        }

        // A weight of 1f lets the title take all the width the icon and chevron leave free, which
        // pushes the chevron to the end of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = bodyLarge
        )

        if (showArrow) {
            // The left-chevron drawable is turned 90 degrees clockwise rather than drawn from a
            // separate asset.
            Icon(
                painterResource(R.drawable.ic_chevron_left), "",
                modifier = Modifier
                    .size(40.dp)
                    .rotate(90f),
                tint = loadColorTwo()
            )
        }
    }
}
