/*
 * Fills all available space with the theme color from loadColorFour() and centers a 200dp circular
 * avatar on it, raised above the middle. When a bitmap is given it is drawn as is. When it is
 * null, the call_avatar drawable is drawn instead and tinted white over the theme accent color.
 */
package net.ixvilix.android.voip.presentation.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.ixvilix.android.core.theme.loadColorFour
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.voip.R

@Composable
fun UserAvatarOnGray(avatar: Bitmap?) {
    Box(
      contentAlignment = Alignment.Center,
      modifier = Modifier
        .let {
          it
            .fillMaxSize()
            .background(loadColorFour())
        }
    ) {
      Image(
        painter = avatar?.let {
          BitmapPainter(it.asImageBitmap())
        } ?: painterResource(R.drawable.call_avatar),
        contentDescription = null,
        modifier = Modifier
          .let {
            it
              .run {
                // Padding comes before size, so the measured element is 455dp tall with the circle
                // in its top 200dp. Centering that element puts the circle's center 127.5dp above
                // the box center (455/2 − 100). Clip and background come after size, so only the
                // circle gets the accent fill.
                padding(bottom = 255.dp)
                  .size(200.dp)
                  .clip(CircleShape)
                  .background(LocalThemeColors.current.accentColor)
              }
          },
        // Only the placeholder drawable is tinted; a real avatar is drawn unchanged
        colorFilter = when(avatar){
          null -> ColorFilter.tint(Color.White, BlendMode.SrcIn)
          else -> null
        }
      )
    }


}

@Preview(showBackground = true)
@Composable
fun UserAvatarOnGrayPreview() {
  // A null avatar previews the tinted placeholder path.
  val avatar = null
  UserAvatarOnGray(avatar)
}
