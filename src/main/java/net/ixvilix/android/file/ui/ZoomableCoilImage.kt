/*
 * Shows an image that Coil loads from a model built from the URL, optional private key and MIME
 * type, with pinch zoom, panning and double-tap zoom, plus a spinner while it loads. Scale and
 * offset are remembered state that both gesture handlers write and the graphics layer reads. The
 * painter state reported by AsyncImage decides whether the spinner is drawn.
 */
package net.ixvilix.android.file.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.file.common.ImageModel

@Composable
fun ZoomableCoilImage(
    imageUrl: String,
    mimeType: String,
    privateKey: String?,
    modifier: Modifier
) {
    // Scale starts at 1 (unzoomed), and both gesture handlers keep it between 1 and 3.
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val painterState = remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }

    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
        val imageModel = ImageModel(imageUrl, privateKey, mimeType)

        // The caller's modifier applies to the image itself, while the surrounding Box always
        // fills the available space.
        AsyncImage(
            model = imageModel,
            contentDescription = null,
            contentScale = ContentScale.Fit,
            onState = { painterState.value = it },
            modifier = modifier
                .pointerInput(Unit) {
                    detectTransformGestures { _, pan, zoom, _ ->
                        scale.floatValue *= zoom
                        // Each gesture step multiplies scale by the zoom factor and then clamps
                        // it, so 2.5 times a zoom of 1.5 gives 3.75, which becomes 3.
                        scale.floatValue = scale.floatValue.coerceIn(1f, 3f)
                        // Offset returns to zero once scale reaches 1, so an unzoomed image stays
                        // centered; pan is otherwise added without bounds.
                        offset.value = if (scale.floatValue == 1f) {
                            Offset.Zero
                        } else {
                            offset.value + pan
                        }
                    }
                }
                .pointerInput(Unit) {
                    // Double-tap steps the zoom: below 2 goes to 2, from 2 up to 2.8 goes to 3,
                    // and 2.8 or more resets to 1 with no offset.
                    detectTapGestures(
                        onDoubleTap = {
                            scale.floatValue = when {
                                scale.floatValue < 2f -> 2f
                                scale.floatValue < 2.8f -> 3f
                                else -> {
                                    offset.value = Offset.Zero
                                    1f
                                }
                            }
                        },
                    )
                }
                .graphicsLayer(
                    scaleX = scale.floatValue,
                    scaleY = scale.floatValue,
                    translationX = offset.value.x,
                    translationY = offset.value.y,
                ),
        )
        // Only the Loading state shows the spinner over the image.
        if (painterState.value is AsyncImagePainter.State.Loading) {
            CircularProgressIndicator(color = LocalThemeColors.current.accentColor)
        }
    }
}
