package net.ixvilix.android.groups.presentation.invite

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.theme.bodyLarge
import net.ixvilix.android.core.theme.headlineSmall
import net.ixvilix.android.core.theme.loadColorSix
import net.ixvilix.android.core.theme.loadColorTwo
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.groups.R

@Composable
fun GroupInviteScene(
    state: GroupInviteState,
    onClick: () -> Unit,
    onDensityChanged: (Float) -> Unit,
) {
    val density = LocalDensity.current
    val context = LocalContext.current

    // Keyed on Unit, so this runs once when the scene enters composition. A later density change
    // is not reported unless the scene leaves and re-enters composition.
    LaunchedEffect(Unit) {
        onDensityChanged(density.density)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 20.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(id = R.string.invite_to_a_group_title), style = headlineSmall)
        // Only null hides the error. An empty string still adds a line plus 20dp spacing.
        if (state.errorString != null) {
            Text(
                text = state.errorString,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = loadColorSix(),
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                style = bodyLarge
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF5F7FA), RoundedCornerShape(20.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this column all width left after the code text, so the code
                // keeps its natural width and the description wraps.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = stringResource(id = R.string.invite_to_a_group_invite_code), style = bodyLarge)
                    Text(
                        text = stringResource(id = R.string.invite_to_a_group_invite_code_description),
                        color = loadColorTwo(),
                        fontSize = 13.sp
                    )
                }
                Text(
                    text = state.code,
                    color = LocalThemeColors.current.accentColor,
                    fontSize = 24.sp
                )
            }
            Text(
                text = stringResource(id = R.string.invite_to_a_group_or),
                color = loadColorSix(),
                style = bodyLarge
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Button(
                    onClick = {
                        val inviteText = context.getString(
                            R.string.invite_to_a_group_share_text,
                            state.code,
                            state.groupName
                        )

                        val sendIntent: Intent = Intent("android.intent.action.SEND").apply {
                            type = "text/plain"
                            putExtra("android.intent.extra.TEXT", inviteText)
                        }

                        try {
                            // If no app accepts ACTION_SEND, the tap does nothing.
                            context.startActivity(sendIntent)
                        } catch (e: ActivityNotFoundException) {
                            // No app available to share with; ignore
                        }
                    },
                    modifier = Modifier.height(48.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalThemeColors.current.accentColor,
                        contentColor = Color.White
                    )
                ) {
                    // -240° equals +120° modulo 360, the same turn as the refresh icon. Because
                    // rotate and scale wrap offset, the 5.4dp shift is applied in the rotated,
                    // 1.5x scaled frame.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_vector_5),
                        contentDescription = "",
                        tint = Color.White,
                        modifier = Modifier
                            .rotate(degrees = -240f)
                            .scale(scale = 1.5f)
                            .offset(x = (-5.4).dp, y = 5.4.dp)
                    )
                }
                // While loading, the indicator replaces the clickable icon, so onClick cannot fire
                // again until loading ends.
                if (state.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(48.dp)
                            .background(
                                LocalThemeColors.current.accentColor,
                                CircleShape
                            )
                            .padding(8.dp),
                        color = Color.White
                    )
                } else {
                    // Modifier order matters here. clip comes before background and clickable, so
                    // both the fill and the ripple are circular. padding comes after clickable, so
                    // the whole 48dp circle takes taps while the glyph is inset by 8dp. rotate
                    // comes last, so it turns only the drawn glyph.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_vector_70),
                        contentDescription = "",
                        tint = Color.White,
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(
                                LocalThemeColors.current.accentColor,
                                RectangleShape
                            )
                            .clickable(onClick = onClick)
                            .padding(8.dp)
                            .rotate(degrees = 120f)
                    )
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF5F7FA), RoundedCornerShape(20.dp))
                .padding(16.dp)
        ) {
            Text(text = stringResource(id = R.string.invite_to_a_group_scan_qr_code), style = bodyLarge)
            Text(
                text = stringResource(id = R.string.invite_to_a_group_scan_qr_code_description),
                color = loadColorTwo(),
                fontSize = 13.sp
            )
            // padding comes before size, so the 16dp gap sits outside the 180dp square and the box
            // is 196dp tall. clip comes before background, so the white fill gets rounded corners.
            Box(
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    )
                    .align(Alignment.CenterHorizontally)
                    .size(180.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White, RectangleShape),
                contentAlignment = Alignment.Center // Centers the content within the Box
            ) {
                // An empty white 180dp square stays visible until a QR bitmap arrives.
                if (state.qrCode != null) {
                    // Keyed on the bitmap instance, so the painter is rebuilt only when a
                    // different qrCode object arrives, not on every recomposition.
                    Image(
                        painter = remember(key1 = state.qrCode) { BitmapPainter(image = state.qrCode.asImageBitmap()) },
                        contentDescription = null,
                        modifier = Modifier,
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun GroupInviteScenePreview() {
    // Only userUid is set, so every other field keeps its default value.
    GroupInviteScene(
        state = GroupInviteState(
            userUid = 45
        ),
        onClick = {

        },
        onDensityChanged = { }
    )
}
