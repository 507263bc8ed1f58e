package net.ixvilix.android.voip.presentation.ui.voip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.theme.loadColorOne
import net.ixvilix.android.core.theme.loadColorThree
import net.ixvilix.android.core.theme.loadColorSix
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.voip.R
import net.ixvilix.android.voip.domain.model.User
import net.ixvilix.android.voip.domain.model.VoipMediaState
import net.ixvilix.android.voip.domain.model.VoipPeerState

@Composable
fun GroupCallListScene(
    users: List<User>, selectUser: (String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.navigationBars)
            .fillMaxSize(),
    ) {
        // Sorted by name; users with the same name stay ordered by id.
        val sortedUsers = users.sortedBy { it.userId }.sortedBy { it.name }
        // Keys must be unique within the list, so two users with the same userId make LazyColumn
        // throw. The key also keeps each row's state and animation tied to the user rather than to
        // the position.
        items(
            count = sortedUsers.size,
            key = { item -> sortedUsers[item].userId },
        ) { index ->
            val user = sortedUsers[index]
            // animateItem animates rows that move or appear because the sort order changed. It
            // only works because the items above have stable keys.
            UserListItem(user = user, onClick = selectUser, modifier = Modifier.animateItem())
        }
    }
}

@Composable
fun UserListItem(
    user: User,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val painter = user.avatarBitmap?.let {
            BitmapPainter(it.asImageBitmap())
        } ?: painterResource(R.drawable.ic_default_user)
        Box(modifier = Modifier.size(50.dp)) {
            // The clip comes before the background, so the accent fill behind the image is
            // circular too.
            Image(
                painter = painter,
                contentDescription = null,
                colorFilter = if (user.avatarBitmap == null) {
                    ColorFilter.tint(Color.Gray)
                } else null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .background(
                        color = LocalThemeColors.current.accentColor,
                    ),
            )
            val color = if (user.mediaState.sendAudio) {
                loadColorThree()
            } else {
                loadColorSix()
            }

            // Microphone badge in the avatar's bottom end corner
            Image(
                painter = painterResource(
                    if (user.mediaState.sendAudio) R.drawable.ic_micro_on else R.drawable.ic_micro_off
                ),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.Gray),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(color)
                    .padding(2.dp)
            )
        }
        // Zero width plus weight(1f) makes the column take exactly the space left between the
        // avatar and the action button. A long name is then ellipsized instead of pushing the
        // button off the row.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .width(0.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = user.name,
                color = Color.Unspecified,
                fontSize = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // This when is exhaustive over VoipPeerState, so adding a state will not compile until
            // it gets a label here.
            val text = when (user.connectionState) {
                VoipPeerState.CONNECTING -> context.getString(R.string.status_connecting)
                VoipPeerState.CALLING -> context.getString(R.string.status_calling)
                VoipPeerState.DISCONNECTED -> context.getString(R.string.status_connecting)
                VoipPeerState.CONNECTED -> context.getString(R.string.status_connected)
            }
            Text(
                text = text,
                color = loadColorOne(),
                fontSize = 12.sp,
            )
        }

        // Both the border and the tint below depend on the same CONNECTED check, so the ring and
        // the icon always share one color.
        val borderColor = if (user.connectionState == VoipPeerState.CONNECTED) {
            loadColorSix()
        } else {
            LocalThemeColors.current.accentColor
        }

        val colorFilter = if (user.connectionState == VoipPeerState.CONNECTED) {
            ColorFilter.tint(loadColorSix())
        } else {
            ColorFilter.tint(LocalThemeColors.current.accentColor)
        }

        // Order matters here. The border is drawn before clipping, so it stays a full ring. The
        // clip comes before clickable, so the ripple is circular. The padding comes after
        // clickable, so the whole 42dp circle is tappable while the icon is inset by 4dp.
        Image(
            painter = painterResource(R.drawable.ic_actions_correct),
            contentDescription = null,
            colorFilter = colorFilter,
            modifier = Modifier
                .size(42.dp)
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = CircleShape,
                )
                .clip(CircleShape)
                .clickable { onClick(user.userId) }
                .padding(4.dp)
        )
    }
}

@Preview
@Composable
fun GroupCallListScenePreview() {
    GroupCallListScene(
        users = listOf(
            User(userId = "1", name = "1", connectionState = VoipPeerState.CALLING),
            User(userId = "2", name = "2", connectionState = VoipPeerState.CONNECTING),
            User(userId = "3", name = "3", connectionState = VoipPeerState.CONNECTED),
        ),
        selectUser = {},
    )
}

@Preview
@Composable
fun UserListItemPreview() {
    // The long name shows the one-line ellipsis in action.
    UserListItem(
        user = User(
            userId = "", name = "User name User name User name",
            connectionState = VoipPeerState.CONNECTED,
            mediaState = VoipMediaState(),
        ),
        onClick = {},
    )
}
