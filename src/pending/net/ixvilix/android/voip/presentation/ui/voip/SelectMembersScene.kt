/*
 * Shows a full-screen picker for adding call members, built from a list of User values whose flags
 * (isInCall, isSelected, isMicConstraintGranted) decide ordering, icons, colours and which taps go
 * through. SelectMembersScene derives two enabled flags from that list, sorts it into a LazyColumn
 * of UserListItem rows, and forwards button taps to the caller's callbacks. Selection is never
 * changed here: row taps send a userId to onSelectionChange, and the caller must hand back an
 * updated list. A local flag, set when a member without mic permission is tapped, shows an
 * annotated warning dialog.
 */
package net.ixvilix.android.voip.presentation.ui.voip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.dialogs.StandardInfoDialogAnnotated
import net.ixvilix.android.core.theme.loadColorThree
import net.ixvilix.android.core.theme.loadColorTwo
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.voip.R
import net.ixvilix.android.voip.domain.model.User

@Composable
fun SelectMembersScene(
    allMembers: List<User>,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onBack: () -> Unit,
    onSelectionChange: (String) -> Unit
) {
    // Adding is enabled when someone is still pickable (not selected, not in call, mic granted)
    // and fewer than 7 people are selected or in call; for example 5 in call plus 1 selected gives
    // 6, which is under 7, while 5 plus 2 gives 7 and disables it.
    val isAddMemberButtonEnable = allMembers.any { !it.isSelected && !it.isInCall && it.isMicConstraintGranted } && allMembers.count { it.isSelected || it.isInCall } < 7
    // True only if at least one member is newly picked (selected but not yet in call) and has mic
    // permission.
    val isConfirmEnabled = allMembers.any { it.isMicConstraintGranted && it.isSelected && !it.isInCall }
    val context = LocalContext.current

    // remember keeps the dialog flag across recompositions, and destructuring gives a value and a
    // setter that the row and dialog lambdas share.
    val (showMicWarning, setShowMicWarning) = remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier
            .background(color = Color.White)
            .windowInsetsPadding(WindowInsets.systemBars)
            .fillMaxSize()
    ) {
        // The icon switches with isAddMemberButtonEnable, but the click always calls onConfirm
        // whatever that flag is.
        Image(
            painter = painterResource(
                id = if (isAddMemberButtonEnable)
                    R.drawable.ic_add_member_available
                else R.drawable.ic_arrow_back
            ),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
                .size(40.dp)
                .shadow(elevation = 8.dp, shape = CircleShape)
                .clip(CircleShape)
                .background(color = Color.White)
                .clickable { onConfirm() }
                .padding(8.dp),
            colorFilter = ColorFilter.tint(color = LocalThemeColors.current.accentColor)
        )
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f)
        ) {
            // Members already in the call first, then selected ones, then the rest
            val sortedMembers = allMembers.sortedBy {
                // isInCall is tested first, so a member both in call and selected gets 0; sortedBy
                // is stable, so members keep their incoming order within each group.
                when {
                    it.isInCall -> 0
                    it.isSelected -> 1
                    else -> 2
                }
            }
            // Keys are userIds so animateItem can animate rows moving between groups when
            // selection changes; LazyColumn requires unique keys, so userIds must not repeat.
            items(
                count = sortedMembers.size,
                key = { sortedMembers[it].userId }
            ) { index ->
                val member = sortedMembers[index]
                // Only the trailing icon inside the row reacts to taps, and it passes back the
                // whole User.
                UserListItem(
                    user = member,
                    onClick = {
                        if (it.isMicConstraintGranted) onSelectionChange(it.userId)
                        else {
                            // A member without mic permission is never forwarded to
                            // onSelectionChange; the tap only opens the warning dialog.
                            setShowMicWarning(true)
                        }
                    },
                    modifier = Modifier.animateItem()
                )
            }
        }
        Box(
            modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth()
        ) {
            // Both the border and the tint use loadColorThree when confirming is possible and
            // loadColorTwo otherwise, and the tap reaches onBack only while isConfirmEnabled is
            // true.
            Image(
                painter = painterResource(id = R.drawable.call_voip_decline),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(64.dp)
                    .clip(CircleShape)
                    .border(
                        width = 2.dp,
                        color = if (isConfirmEnabled) loadColorThree() else loadColorTwo(),
                        shape = CircleShape
                    )
                    .clickable { if (isConfirmEnabled) onBack() }
                    .padding(12.dp),
                colorFilter = ColorFilter.tint(
                    color = if (isConfirmEnabled) loadColorThree() else loadColorTwo()
                )
            )
            // This left-side button always calls onCancel, with no state check.
            Image(
                painter = painterResource(id = R.drawable.arrow_back),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp)
                    .size(40.dp)
                    .shadow(elevation = 8.dp, shape = CircleShape)
                    .clip(CircleShape)
                    .background(color = Color.White)
                    .clickable { onCancel() }
                    .padding(4.dp),
                colorFilter = ColorFilter.tint(color = LocalThemeColors.current.accentColor)
            )
        }
    }
    // All three dialog callbacks only clear the flag, so the dialog changes nothing apart from
    // closing itself.
    if (showMicWarning) {
        StandardInfoDialogAnnotated (
            text = buildAnnotatedString {
                // The title is fetched separately so it can be inserted into the message and then
                // found again to make it bold.
                val boldText = context.getString(R.string.permission_mic_title)
                val fullText = context.getString(R.string.dialog_warning_mic_permissions, boldText)
                // indexOf finds the first occurrence of the title; the formatted message must
                // contain it, because -1 would make the substring calls below throw.
                val boldStart = fullText.indexOf(boldText)
                append(fullText.substring(0, boldStart))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(boldText)
                }
                // Whatever follows the bold title is appended plainly, so the shown text equals
                // fullText with only that span bolded.
                append(fullText.substring(boldStart + boldText.length))
            },
            onSettings = { setShowMicWarning(false) },
            onOk = { setShowMicWarning(false) },
            onDismiss = { setShowMicWarning(false) }
        )
    }
}

/**
 * Draws one member row: avatar, a single-line name that takes the remaining width, and a trailing
 * toggle icon that reports taps.
 */
@Composable
fun UserListItem(
    user: User,
    onClick: (User) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // A missing bitmap falls back to a placeholder drawable, which is tinted white over the
        // accent-coloured circle; a real bitmap is drawn untinted.
        Image(
            painter = user.avatarBitmap?.let { image ->
                BitmapPainter(image = image.asImageBitmap())
            } ?: painterResource(id = R.drawable.profile),
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .background(color = LocalThemeColors.current.accentColor),
            colorFilter = if (user.avatarBitmap == null) ColorFilter.tint(Color.White) else null,
        )
        Text(
            text = user.name,
            modifier = Modifier.padding(horizontal = 16.dp).weight(1f),
            fontSize = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        val isSelected = user.isSelected
        val isInCall = user.isInCall

        // The accent tint marks only members picked in this session; members already in call and
        // unselected members both use loadColorThree.
        val checkBoxColor = if (isSelected && !isInCall) {
            ColorFilter.tint(LocalThemeColors.current.accentColor)
        } else {
            ColorFilter.tint(loadColorThree())
        }

        Image(
            painter = painterResource(
                id = if (!isSelected && !isInCall) {
                    // The add icon appears only for members neither selected nor in call; everyone
                    // else, including members already in call, shows the checked box.
                    R.drawable.ic_add_member_available
                } else R.drawable.ic_check_box_checked
            ),
            contentDescription = null,
            modifier = Modifier
                .size(42.dp)
                .padding(4.dp)
                .clip(CircleShape)
                .clickable { onClick(user) },
            colorFilter = checkBoxColor
        )
    }
}

/**
 * All three users have mic permission and none is selected or in call, so adding is enabled,
 * confirming is disabled, and the stable sort keeps the order 2, 1, 3.
 */
@Preview(name = "SelectMemberScene", heightDp = 888)
@Composable
fun SelectMembersScenePreview() {
    SelectMembersScene(
        allMembers = listOf(
            User(userId = "2", name = "2", isMicConstraintGranted = true),
            User(userId = "1", name = "1", isMicConstraintGranted = true),
            User(userId = "3", name = "3", isMicConstraintGranted = true)
        ),
        onConfirm = {},
        onCancel = {},
        onBack = {},
        onSelectionChange = {}
    )
}

@Preview
@Composable
fun UserListItemPreview() {
    // The repeated long name exercises the one-line ellipsis on the row's text.
    UserListItem(
        user = User(
            userId = "",
            name = "User name User name User name"
        ),
        onClick = {}
    )
}
