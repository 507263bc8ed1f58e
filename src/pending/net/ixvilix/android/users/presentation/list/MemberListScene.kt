/*
 * Shows a scrollable list of members taken from a MemberListState. Each row is drawn by
 * MemberListItemScene, which gets the caller's callbacks unchanged. An optional invite card can
 * sit below the list, and a floating invite pill is pinned to the bottom edge. The scene keeps no
 * state of its own and reports every action through its lambda parameters, which all default to
 * no-ops. The card's plus image, the card's text link and the pill all call the same onClick.
 */
package net.ixvilix.android.users.presentation.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.ixvilix.android.core.theme.loadColorFour
import net.ixvilix.android.core.theme.loadColorTwo
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.core.theme.titleMedium
import net.ixvilix.android.users.presentation.list.model.MemberListState
import net.ixvilix.android.users.R

/**
 * Every String callback is handed to each row in this same order, so MemberListItemScene decides
 * what the String carries for each action.
 */
@Composable
fun MemberListScene(
    state: MemberListState,
    onQueryChange: (String) -> Unit = {},
    onLongClick: (String) -> Unit = {},
    onToggle: (String) -> Unit = {},
    onDelete: (String) -> Unit = {},
    onSelect: (String) -> Unit = {},
    onAvatarClick: (String) -> Unit = {},
    onClick: () -> Unit = {}
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        // The Box lets the pill be aligned to the bottom centre over the column, so list content
        // can scroll underneath it.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                // weight(1f, fill = false) caps the list at the space left after the invite card
                // but lets it shrink when short, so the card follows the last row. With the card
                // hidden, the 94dp bottom padding clears the pill: 24dp offset plus 50dp height is
                // 74dp, leaving a 20dp gap.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .padding(horizontal = 16.dp),
                    contentPadding = PaddingValues(
                        top = 12.dp,
                        bottom = if (state.isShowAddUser) 0.dp else 94.dp,
                    ),
                ) {
                    // Rows are keyed by login, so logins must be unique within members because
                    // LazyColumn rejects duplicate keys. A null contentType puts every row in one
                    // reuse pool.
                    items(
                        items = state.members,
                        key = { it.login },
                        contentType = { null }
                    ) { item ->
                        MemberListItemScene(
                            item,
                            state.isIamAdmin, state.isIamChild,
                            onQueryChange, onLongClick, onToggle, onDelete, onSelect, onAvatarClick
                        )
                    }
                }
                // When this card shows, the list drops its bottom padding and the column's 20dp
                // spacing separates the two instead.
                if (state.isShowAddUser) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .background(loadColorFour())
                            .padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(id = R.string.invite_users_text),
                            color = loadColorTwo(),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                        // Clip and background come before clickable, so the ripple fills the 64dp
                        // circle. The padding comes after, which leaves a 36dp tinted icon inside
                        // (64 − 2×14).
                        Image(
                            painter = painterResource(id = R.drawable.ic_plus_img),
                            contentDescription = null,
                            modifier = Modifier
                                .size(64.dp)
                                .clip(CircleShape)
                                .background(LocalThemeColors.current.accentColor)
                                .clickable { onClick() }
                                .padding(14.dp),
                            colorFilter = ColorFilter.tint(Color.White)
                        )

                        // Padding is applied after clickable, so the tappable area includes it,
                        // and the 8dp clip rounds the ripple.
                        Text(

                            text = stringResource(id = R.string.invite_users),
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .clickable { onClick() }
                                .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                            style = titleMedium,
                            color = LocalThemeColors.current.accentColor,
                            textAlign = TextAlign.Center,

                            )
                    }
                }
            }

            // The 24dp bottom offset comes before height, so it is not tappable. The shadow is
            // drawn before the clip so it falls outside the circle. The horizontal padding comes
            // after clickable, so the pill's width is the text plus 64dp and all of it responds to
            // taps.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 24.dp)
                    .height(50.dp)
                    .shadow(8.dp, CircleShape)
                    .clip(CircleShape)
                    .background(Color.White, CircleShape)
                    .clickable { onClick() }
                    .padding(horizontal = 32.dp),
                contentAlignment = Alignment.Center,

                ) {
                Text(
                    text = stringResource(id = R.string.fab_invite),
                    color = Color.Black, fontSize = 15.sp
                )
            }
        }
    }
}
