package net.ixvilix.android.groups.presentation.app_bar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onRemeasured
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.theme.bodyLarge
import net.ixvilix.android.core.theme.loadColorTwo
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.file.ui.GroupIconCoilImage
import net.ixvilix.android.groups.presentation.GroupIconsHelper
import net.ixvilix.android.groups.presentation.formatCountWithNoun
import net.ixvilix.android.groups.R

@Composable
fun GroupAppBarScene(
    state: GroupState,
    onCancelClick: () -> Unit,
    onBackClick: () -> Unit,
    onMenuClick: () -> Unit = {},
    onFilterChange: (String) -> Unit = {},
    onSearchClick: () -> Unit = {},
    showLeadingIcon: Boolean = false,
    showSecondaryIcon: Boolean = false,
    showMoreIcon: Boolean = false,
) {
    Surface(
        color = Color.Companion.White
    ) {
        val density = LocalDensity.current
        // Holds a width in pixels, not dp. It stays 0 until the centre row is first measured.
        var iconColumnHeight = remember { mutableIntStateOf(0) }

        Row(
            modifier = Modifier.Companion.statusBarsPadding().fillMaxWidth().padding(horizontal = 11.dp, vertical = 3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_left),
                    contentDescription = "",
                    modifier = Modifier.Companion
                        .size(42.dp)
                        .clickable {
                            onBackClick()
                        }
                        .padding(5.dp),
                    tint = LocalThemeColors.current.accentColor
                )

                // Добавляем невидимые иконки для соблюдения равенства
                val iconCount = listOf(showLeadingIcon, showSecondaryIcon, showMoreIcon).count { it }
                // Spacers balance the trailing icons so the centre row stays centred. The left
                // side is the back icon plus one spacer per extra icon, so both sides get
                // iconCount * 42.dp; with two icons, 42 + 42 = 84.dp on each side. With no icons,
                // repeat(-1) adds nothing, and the lone trailing spacer matches the back icon.
                repeat(iconCount - 1) {
                    Spacer(Modifier.size(42.dp))
                }
            }
            // Writing state from onRemeasured triggers another composition. The title column
            // therefore gets its real width limit only after the first measure pass.
            Row(
                modifier = Modifier.Companion.weight(1f).onRemeasured {
                    // Width left for the title column next to the 50.dp avatar box
                    iconColumnHeight.intValue = it.width - with(density) { 50.dp.roundToPx() }
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier.Companion.size(50.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    GroupIconCoilImage(
                        imageUrl = state.avatar,
                        privateKey = state.privateKey,
                        icon = GroupIconsHelper.iconResources[state.icon] ?: R.drawable.minipack,
                        modifier = Modifier.Companion
                            .size(32.dp)
                            .align(Alignment.Center)
                    )
                    if (state.isPrivate) {
                        // Lock badge: the first circle in the surface colour forms a 2.dp ring.
                        // The accent circle inside it carries the tinted glyph, inset another 2.dp
                        // within the 20.dp size.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_lock),
                            contentDescription = "",
                            modifier = Modifier.Companion
                                .padding(bottom = 2.dp)
                                .align(Alignment.BottomStart)
                                .size(20.dp)
                                .background(Color.Companion.White, CircleShape)
                                .padding(2.dp)
                                .background(
                                    LocalThemeColors.current.accentColor,
                                    CircleShape
                                )
                                .padding(2.dp),
                            tint = Color.Companion.White
                        )
                    }
                }
                // Converts the stored pixel width back to dp for widthIn.
                val maxWidth = with(density) { iconColumnHeight.intValue.toDp() }
                Column(
                    modifier = Modifier.Companion.widthIn(max = maxWidth - if (state.isSynchronized) 0.dp else 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = if (state.name.isEmpty()) stringResource(R.string.group_default_name) + " (" + state.lastCode + ")" else state.name,
                        fontSize = 15.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = bodyLarge
                    )
                    Text(
                        text = formatCountWithNoun(state.membersCount),
                        color = loadColorTwo(),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = bodyLarge
                    )
                }
                if (!state.isSynchronized) {
                    // The spinner is not clickable. Only the error state offers onCancelClick.
                    if (state.isSyncLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.Companion.size(32.dp),
                            color = LocalThemeColors.current.accentColor
                        )
                    } else {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_cloud_error),
                            contentDescription = "",
                            modifier = Modifier.Companion
                                .size(32.dp)
                                .clip(CircleShape)
                                .clickable {
                                    onCancelClick()
                                },
                            tint = LocalThemeColors.current.accentColor
                        )
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The icon order here is fixed and independent of which flags are set. The spacer
                // count on the left depends only on how many flags are set.
                if (showLeadingIcon) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_message_list),
                        contentDescription = "",
                        modifier = Modifier.Companion
                            .size(42.dp)
                            .clickable {
                                onMenuClick()
                            }
                            .padding(5.dp),
                        tint = LocalThemeColors.current.accentColor
                    )
                }
                if (showMoreIcon) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_search),
                        contentDescription = "",
                        modifier = Modifier.Companion
                            .size(42.dp)
                            .clickable {
                                onSearchClick()
                            }
                            .padding(8.dp),
                        tint = LocalThemeColors.current.accentColor
                    )
                }
                if (showSecondaryIcon) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_more),
                        contentDescription = "",
                        modifier = Modifier.Companion
                            .size(42.dp)
                            .clickable {
                                // Passes the group id so the caller knows which group the action
                                // applies to.
                                onFilterChange(state.groupId)
                            }
                            .padding(8.dp),
                        tint = LocalThemeColors.current.accentColor
                    )
                }
                // Keeps the trailing slot 42.dp wide when no icons are shown, matching the back
                // icon on the left.
                if (!showLeadingIcon && !showSecondaryIcon && !showMoreIcon) {
                    Spacer(Modifier.Companion.size(42.dp))
                }
            }
        }
    }
}

@Preview
@Composable
fun GroupAppBarScenePreview() {
    GroupAppBarScene(
        state = GroupState(group_id = 637),
        onBackClick = {},
        onCancelClick = {},
        showLeadingIcon = false,
        showSecondaryIcon = true,
        showMoreIcon = true
    )
}
