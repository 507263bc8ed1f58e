/*
 * Shows a group icon in a Box: a circular Coil-loaded image when a URL exists, otherwise a tinted
 * fallback drawable. Unlike the avatar, the fallback is drawn over the image only once the load
 * state becomes Error, so during Empty or Loading only what AsyncImage paints is visible. This
 * file's Int? overload of EmptyAvatarView renders the fallback at a fixed size tinted with the
 * theme accent, and draws nothing when no resource is given.
 */
package net.ixvilix.android.file.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.file.R
import net.ixvilix.android.file.common.ImageModel

/**
 * A null resourceId composes nothing, so a missing URL with no fallback leaves the Box empty. The
 * 48dp size is fixed and does not follow the caller's modifier.
 */
@Composable
fun EmptyAvatarView(@DrawableRes resourceId: Int?) {
    if (resourceId != null)
        Image(
            modifier = Modifier.size(48.dp),
            painter = painterResource(id = resourceId),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(LocalThemeColors.current.accentColor)
        )
}

@Composable
fun GroupIconCoilImage(
    imageUrl: String?,
    imageName: String?,
    @DrawableRes fallbackResId: Int?,
    modifier: Modifier = Modifier
) {
    // Held in remembered state so each onState update recomposes. Starting at Empty means no
    // fallback appears before a load has failed.
    var state by remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }

    Box(modifier = modifier){
        if (imageUrl != null) {
            AsyncImage(
                model = ImageModel(imageUrl, imageName, "image/jpeg"),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                onState = { state = it },
                contentScale = ContentScale.Crop
            )
            // Fallback icon is shown only when loading failed
            if (state is AsyncImagePainter.State.Error)
                EmptyAvatarView(fallbackResId)
        } else {
            EmptyAvatarView(fallbackResId)
        }
    }
}

/**
 * With a null URL this takes the else branch and shows ic_folder_2 tinted with the accent colour.
 */
@Preview
@Composable
private fun AvatarCoilImagePreview() {
    GroupIconCoilImage(
        imageUrl = null,
        imageName = null,
        fallbackResId = R.drawable.ic_folder_2,
        modifier = Modifier.size(42.dp),
    )
}
