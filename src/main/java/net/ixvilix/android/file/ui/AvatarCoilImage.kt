/*
 * Draws a circular avatar inside a Box. When a URL is given, Coil loads it through an ImageModel
 * tagged as JPEG, and the load state that onState reports decides whether the empty placeholder is
 * drawn over the image. Without a URL only the placeholder appears. An optional progress overlay,
 * a translucent dark circle plus a spinner, goes on top. The highlighted flag picks the
 * placeholder drawable, its background and the spinner colour.
 */
package net.ixvilix.android.file.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.file.R
import net.ixvilix.android.file.common.ImageModel

@Composable
fun AvatarCoilImage(
    imageUrl: String?,
    imageName: String?,
    modifier: Modifier,
    highlighted: Boolean = true,
    showProgress: Boolean = false
) {
    // State starts as Empty, so the placeholder shows on first composition and through Loading or
    // Error until Success arrives. Writing it from onState triggers recomposition.
    var state by remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }

    Box(modifier = modifier){
    if (imageUrl != null) {
        // Box stacks its children in declaration order, so anything composed after the image is
        // drawn over it.
        AsyncImage(
            model = ImageModel(imageUrl, imageName, "image/jpeg"),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape),
            onState = { state = it },
            contentScale = ContentScale.Crop
        )
        // Placeholder stays visible until the image has loaded
        if(state !is AsyncImagePainter.State.Success)
            EmptyAvatarView(highlighted)
    } else {
        EmptyAvatarView(highlighted)
    }
    // Composed last, so the overlay covers whichever of the image or the placeholder is currently
    // visible.
    if (showProgress){
        // Alpha 0x44 gives a light dark tint. The clip applied before background turns the
        // rectangular fill into a circle.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .background(Color(0x44000000), RectangleShape)
        )
        // When highlighted, the placeholder is filled with the accent colour, so the spinner uses
        // white to stand out against it. Otherwise the spinner takes the accent colour.
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxSize()
                .padding(1.dp),
            color = if (highlighted)
                Color.White
            else
                LocalThemeColors.current.accentColor
        )
    }
    }
}


/**
 * Fills its parent and is clipped to a circle. Highlighted switches to the selector drawable and
 * paints the theme accent behind it; otherwise the background is transparent.
 */
@Composable
fun EmptyAvatarView(highlighted: Boolean) {
    val modifier = Modifier
        .fillMaxSize()
        .clip(CircleShape)

    Image(
        painter = painterResource(
            if (highlighted)
                R.drawable.avatar_empty_border_selector
            else
                R.drawable.avatar_empty_border
        ),
        contentDescription = null,
        modifier = modifier.background(
            if (highlighted) LocalThemeColors.current.accentColor else Color.Transparent,
            RectangleShape
        ),
        contentScale = ContentScale.Crop
    )
}

/**
 * With a null URL, this preview shows the highlighted placeholder under the progress overlay at
 * 42dp.
 */
@Preview
@Composable
private fun AvatarCoilImagePreview() {
    AvatarCoilImage(
        imageUrl = null, imageName = null, modifier = Modifier.size(42.dp),
        highlighted = true,
        showProgress = true
    )
}
