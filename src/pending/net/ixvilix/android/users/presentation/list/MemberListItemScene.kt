/*
 * Draws one member row: an avatar with badges, a name line with an optional overflow menu, then a
 * status and action area that depends on whether the member is synchronized, and a divider at the
 * bottom. Three remembered flags link the visible controls to the dialogs at the end of the
 * function. Menu items and buttons set a flag, and the matching dialog clears it and may forward
 * the member's login to a callback. Every callback receives member.login, so the caller does all
 * real work and this function only decides which control appears and which callback fires.
 */
package net.ixvilix.android.users.presentation.list

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.dialogs.StandardInfoDialogAnnotated
import net.ixvilix.android.core.dialogs.StandardInfoDialogText
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.core.theme.loadColorFive
import net.ixvilix.android.core.theme.loadColorThree
import net.ixvilix.android.core.theme.loadColorTwo
import net.ixvilix.android.core.theme.titleTextStyle
import net.ixvilix.android.file.ui.AvatarCoilImage
import net.ixvilix.android.users.presentation.list.model.UiMember
import net.ixvilix.android.users.R

/**
 * showMenu gates the overflow menu, and allowActions is read only for the child-only button, which
 * shows only when it is false. The callbacks default to no-ops, so callers such as the preview may
 * pass none of them.
 */
@Composable
fun MemberListItemScene(
    member: UiMember,
    showMenu: Boolean,
    allowActions: Boolean,
    onItemClick: (String) -> Unit = {},
    onEdit: (String) -> Unit = {},
    onDelete: (String) -> Unit = {},
    onRemove: (String) -> Unit = {},
    onMute: (String) -> Unit = {},
    onBlock: (String) -> Unit = {},
) {
    // Captured during composition because LocalContext.current is a composable read and cannot be
    // called inside the click lambda that shows the toasts.
    val context = LocalContext.current
    // The first matching branch wins, so an unsynchronized master shows only the waiting text and
    // no main-profile suffix.
    val personName = when {
        !member.isSynchronized -> buildAnnotatedString { append(stringResource(R.string.wait_for_other_registration)) }
        member.isMaster -> buildAnnotatedString {
            append(member.name)
            // Only the separator and the main-profile label get the secondary colour; the name
            // keeps the title style.
            withStyle(SpanStyle(color = loadColorTwo())) {
                append(" • ")
                append(stringResource(R.string.main_profile))
            }
        }

        else -> buildAnnotatedString {
            append(member.name)
        }
    }
    // These flags are remembered without keys, so they hold across recompositions of this call but
    // not across a configuration change. They are read by the dialog blocks after the Row.
    var showInfoClaim by remember { mutableStateOf(false) }
    var showClaimAlert by remember { mutableStateOf(false) }
    var showRemoveClaimAlert by remember { mutableStateOf(false) }
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // The avatar is inset 2dp at the top and end so the crown and the online dot, aligned to
        // the box corners, overlap its edge.
        Box(Modifier.padding(top = 10.dp).size(78.dp)) {
            AvatarCoilImage(
                member.avatarId,
                member.privateKey,
                Modifier.padding(top = 2.dp, end = 2.dp)
            )
            // Crown badge for child members, pinned to the top-end corner with a white circular
            // backing.
            if (member.isChild) {
                Image(
                    painter = painterResource(R.drawable.ic_crown),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(20.dp)
                        .shadow(8.dp, shape = CircleShape)
                        .background(Color.White, CircleShape)
                        .padding(2.dp)
                )
            }
            // Modifier order builds a ring. The outer 16dp gets a 2dp white border, then 2dp
            // padding leaves a 12dp filled circle inside, so a white outline separates the dot
            // from the avatar.
            if (member.isOnline) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 2.dp)
                        .size(16.dp)
                        .border(2.dp, color = Color.White, shape = CircleShape)
                        .padding(2.dp)
                        .background(loadColorThree(), shape = CircleShape)
                )
            }
        }
        // weight(1f) gives this column all width left after the 78dp avatar box and the 10dp
        // spacing.
        Column(Modifier.weight(1f).padding(top = 2.dp, end = 12.dp)) {
            Row(Modifier.height(34.dp), verticalAlignment = Alignment.CenterVertically) {
                // The weighted name takes the leftover row width and ellipsizes at one line, so
                // the admin label and the menu icon are never pushed out.
                Text(
                    text = personName,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = titleTextStyle
                )
                if (member.isAdmin) {
                    Text(
                        text = stringResource(R.string.admin),
                        color = loadColorFive(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The menu is offered only to members who are neither master nor admin.
                if (showMenu && !member.isMaster && !member.isAdmin) {
                    Box {
                        // Declared inside the conditional, so the expanded state is dropped
                        // whenever the menu icon leaves composition, and the menu starts closed
                        // when it returns.
                        var menuExpanded by remember { mutableStateOf(false) }
                        Image(
                            painter = painterResource(id = R.drawable.ic_more_vert),
                            contentDescription = null,
                            modifier = Modifier
                                .clip(CircleShape)
                                .clickable { menuExpanded = true }
                                .padding(5.dp)
                                .size(24.dp),
                            colorFilter = ColorFilter.tint(loadColorFive())
                        )
                        DropdownMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false }
                        ) {
                            // Choosing this closes the dropdown first, then raises the claim
                            // dialog; nothing is sent until that dialog is confirmed.
                            DropdownMenuItem(
                                text = { Text("Оставить заявку на присоединение") },
                                onClick = {
                                    menuExpanded = false
                                    showClaimAlert = true
                                },
                                leadingIcon = {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_account_multiple_plus),
                                        contentDescription = null,
                                        modifier = Modifier.clip(RoundedCornerShape(50))
                                    )
                                },
                            )
                            // The second item appears only for synchronized members and raises the
                            // remove-claim confirmation.
                            if (member.isSynchronized) {
                                DropdownMenuItem(
                                    text = { Text("Убрать присоединение") },
                                    onClick = {
                                        menuExpanded = false
                                        showRemoveClaimAlert = true
                                    },
                                    leadingIcon = {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_remove_claim),
                                            contentDescription = null,
                                            modifier = Modifier.clip(RoundedCornerShape(50))
                                        )
                                    },
                                )
                            }
                        }
                    }
                }
            }

            // Synchronized members get a battery and status line and a row of round action
            // buttons; others get the call or pending row below.
            if (member.isSynchronized) {
                Row(
                    modifier = Modifier.padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Thresholds are strict, so 71 and up picks ic_battery_3, 31 to 70 picks
                    // ic_battery_2, and 30 or less picks ic_battery_1. For example, 55 gives the
                    // middle icon and exactly 30 gives the low one.
                    val batteryLevel = member.batteryLevel
                    // Battery icon: above 70, above 30, otherwise low
                    Image(
                        painter = painterResource(
                            if (batteryLevel > 70) R.drawable.ic_battery_3
                            else if (batteryLevel > 30) R.drawable.ic_battery_2
                            else R.drawable.ic_battery_1
                        ),
                        contentDescription = null,
                        modifier = Modifier.width(10.dp).height(18.dp)
                    )
                    // Offline members also show their last sync time. For example, level 55
                    // offline with "Just now" reads "55% • Just now", while online shows only
                    // "55%".
                    Text(
                        text = if (member.isOnline) "$batteryLevel%" else "$batteryLevel% • ${member.synchronizationTime}",
                        color = loadColorTwo(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .height(40.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Resolved here, in composition, because stringResource cannot be called from
                    // the click lambda below.
                    val locationHiddenText = stringResource(R.string.member_location_hidden)
                    val masterLocationUnavailableText = stringResource(R.string.master_location_unavailable)
                    val locationUnavailableText = stringResource(R.string.member_location_unavailable)
                    // clip comes before clickable so the ripple stays circular. The 8dp padding
                    // leaves a 24dp icon inside the 40dp circle.
                    Image(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .clickable {
                                // Checks run in priority order: hidden location wins over
                                // unavailability, an unavailable master gets its own message, and
                                // onDelete fires only when the location is neither hidden nor
                                // unavailable.
                                if (member.isLocationHidden) {
                                    Toast.makeText(context, locationHiddenText, Toast.LENGTH_LONG).show()
                                } else if (!member.isLocationAvailable && member.isMaster) {
                                    Toast.makeText(context, masterLocationUnavailableText, Toast.LENGTH_LONG).show()
                                } else if (!member.isLocationAvailable) {
                                    Toast.makeText(context, locationUnavailableText, Toast.LENGTH_LONG).show()
                                } else {
                                    onDelete(member.login)
                                }
                            }
                            .border(1.5.dp, LocalThemeColors.current.accentColor, CircleShape)
                            .padding(8.dp),
                        colorFilter = ColorFilter.tint(LocalThemeColors.current.accentColor)
                    )
                    // Not shown for the master. A tap calls onRemove only when microphone
                    // permission is granted; otherwise it opens the hint dialog.
                    if (!member.isMaster) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_person_remove),
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.dp)
                                .clip(CircleShape)
                                .clickable {
                                    if (member.isMicPermissionGranted) {
                                        onRemove(member.login)
                                    } else {
                                        showInfoClaim = true
                                    }
                                }
                                .border(1.5.dp, LocalThemeColors.current.accentColor, CircleShape)
                                .padding(8.dp),
                            colorFilter = ColorFilter.tint(LocalThemeColors.current.accentColor)
                        )
                    }
                    // Applies only to a child who is not the master.
                    if (member.isChild && !member.isMaster) {
                        // When allowActions is true this button is not drawn at all. When it is
                        // drawn, a tap follows the same permission check as the remove button,
                        // calling onMute or opening the hint dialog.
                        if (!allowActions) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_user_map_off),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .clip(CircleShape)
                                    .clickable {
                                        if (member.isMicPermissionGranted) {
                                            onMute(member.login)
                                        } else {
                                            showInfoClaim = true
                                        }
                                    }
                                    .border(1.5.dp, LocalThemeColors.current.accentColor, CircleShape)
                                    .padding(8.dp),
                                colorFilter = ColorFilter.tint(LocalThemeColors.current.accentColor)
                            )
                        }
                    }
                }
            } else {
                // The whole row is the tap target. It is disabled once a sync has been requested,
                // so the history icon state cannot call onBlock again.
                Row(
                    modifier = Modifier
                        .padding(bottom = 55.dp)
                        .height(32.dp)
                        .clickable(enabled = !member.isSyncRequested) { onBlock(member.login) },
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon switches to history while a request is pending, and the call label
                    // is dropped in that state.
                    Image(
                        painter = painterResource(
                            if (member.isSyncRequested) R.drawable.ic_history else R.drawable.ic_call
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(LocalThemeColors.current.accentColor)
                    )
                    if (!member.isSyncRequested) {
                        Text(
                            text = stringResource(R.string.call),
                            color = LocalThemeColors.current.accentColor,
                            fontSize = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            // Placed inside the text column, so the divider spans only the column's width and not
            // the avatar.
            HorizontalDivider(
                color = Color(0xFFF2F2F2)
            )
        }
    }

    // Shown by the remove and child buttons when microphone permission is missing.
    if (showInfoClaim) {
        val unmuteText = stringResource(R.string.unmute_member_hint)
        val combined = stringResource(R.string.turn_on_mute_hint_format, unmuteText)

        // All three buttons only close the dialog; no callback is fired from here.
        StandardInfoDialogAnnotated(
            annotatedText = buildAnnotatedString {
                // Splits the formatted text at the first occurrence of the inserted hint, so it
                // relies on the format output containing unmuteText. For example, combined "A X B"
                // with hint "X" gives start 2, plain "A ", bold "X", then plain " B".
                val start = combined.indexOf(unmuteText)
                append(combined.substring(0, start))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(unmuteText)
                }
                append(combined.substring(start + unmuteText.length))
            },
            onBackClick = { showInfoClaim = false },
            onOkClick = { showInfoClaim = false },
            onSettingsClick = { showInfoClaim = false },
        )
    }

    // Confirming clears the flag, then calls onItemClick with the login; back and the second
    // button only close the dialog.
    if (showClaimAlert) {
        StandardInfoDialogText(
            title = stringResource(R.string.claim_alert_message),
            onBackClick = { showClaimAlert = false },
            onOkClick = {
                showClaimAlert = false
                onItemClick(member.login)
            },
            onSettingsClick = { showClaimAlert = false },
            okButtonText = stringResource(R.string.yes),
            settingsButtonText = stringResource(R.string.no)
        )
    }

    // Confirming clears the flag and calls onEdit with the login; the other two actions only
    // dismiss it.
    if (showRemoveClaimAlert) {
        StandardInfoDialogText(
            title = stringResource(R.string.remove_claim_alert_message),
            onBackClick = { showRemoveClaimAlert = false },
            onOkClick = {
                showRemoveClaimAlert = false
                onEdit(member.login)
            },
            onSettingsClick = { showRemoveClaimAlert = false },
            okButtonText = stringResource(R.string.yes),
            settingsButtonText = stringResource(R.string.no)
        )
    }

}

/**
 * Renders one synchronized sample member with the menu enabled and actions disallowed. The
 * callbacks fall back to their no-op defaults.
 */
@Preview
@Composable
private fun MemberListItemScenePreview() {
    MemberListItemScene(
        UiMember(
            true,
            false,
            false,
            "",
            null,
            null,
            "Name",
            true,
            55,
            false,
            "Just now",
            0L,
            true,
            false,
            true,
            true
        ),
        showMenu = true,
        allowActions = false
    )
}
