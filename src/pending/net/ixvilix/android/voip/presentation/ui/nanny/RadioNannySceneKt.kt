/*
 * Draws a full-screen call scene: a background that is either a live video renderer or the current
 * user's avatar on gray, with the control layer stacked over it in a Box. The state-based
 * BackgroundScene picks the background by state variant and, for Connected, hands off to the
 * bitmap-based overload. That overload creates a SurfaceViewRenderer through AndroidView's
 * factory, passes it to onFirstAction, and calls onSecondAction when the view is released.
 */
package net.ixvilix.android.voip.presentation.ui.nanny

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import net.ixvilix.android.voip.domain.model.CallEndpoint
import net.ixvilix.android.voip.presentation.model.UiNannyState
import net.ixvilix.android.voip.presentation.ui.UserAvatarOnGray
import org.webrtc.SurfaceViewRenderer

@Composable
fun BackgroundScene(
    bitmap: Bitmap?,
    showVideo: Boolean,
    onClick: () -> Unit,
    onFirstAction: (SurfaceViewRenderer) -> Unit,
    onSecondAction: () -> Unit
) {
    // When showVideo turns false, the AndroidView leaves composition and its onRelease fires;
    // turning true again runs factory once more with a new renderer.
    if (showVideo) {
        AndroidView(
            factory = { context ->
                SurfaceViewRenderer(context).apply {
                    // Factory runs only when the view is created, not on recomposition, so
                    // onFirstAction receives each renderer once.
                    onFirstAction(this)
                    // Only the video surface forwards taps to onClick; the avatar branch sets no
                    // click handler here.
                    setOnClickListener {
                        onClick()
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            onReset = {},
            // The renderer is handed back once the view is released
            onRelease = {
                onSecondAction()
            },
            update = {}
        )
    } else {
        UserAvatarOnGray(bitmap)
    }
}

@Composable
fun BackgroundScene(
    state: UiNannyState,
    onClick: () -> Unit,
    onFirstAction: (SurfaceViewRenderer) -> Unit,
    onSecondAction: () -> Unit
) {
    // Inactive and Connecting show only the avatar, while any other variant falls to else and
    // draws no background.
    when (state) {
        is UiNannyState.Inactive -> {
            UserAvatarOnGray(bitmap = state.currentUser.avatar)
        }

        is UiNannyState.Connecting -> {
            UserAvatarOnGray(bitmap = state.currentUser.avatar)
        }

        is UiNannyState.Connected -> {
            BackgroundScene(
                bitmap = state.currentUser.avatar,
                // Video is shown while either camera is active
                showVideo = state.backFacing || state.frontFacing,
                onClick = onClick,
                onFirstAction = onFirstAction,
                onSecondAction = onSecondAction
            )
        }

        else -> {}
    }
}

@Composable
fun RadioNannyScene(
    state: UiNannyState,
    onBackClick: () -> Unit,
    onVideoClick: (SurfaceViewRenderer) -> Unit,
    onMuteClick: () -> Unit,
    onSpeakerClick: (CallEndpoint) -> Unit,
    onEndCallClick: () -> Unit,
    onAcceptClick: () -> Unit,
    onDeclineClick: () -> Unit,
    onKeypadClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The background is drawn first so the control layer is placed over it.
        BackgroundScene(
            state = state,
            onClick = onBackClick,
            onFirstAction = onVideoClick,
            onSecondAction = onMuteClick
        )
        NannyControlScene(
            state = state,
            onSpeakerClick = onSpeakerClick,
            onEndCallClick = onEndCallClick,
            onAcceptClick = onAcceptClick,
            onDeclineClick = onDeclineClick,
            onKeypadClick = onKeypadClick
        )
    }
}

@Preview
@Composable
fun RadioNannyScenePreview() {
    // Connected is built with its default arguments, so the preview shows whatever background
    // those defaults select.
    RadioNannyScene(
        state = UiNannyState.Connected(),
        onBackClick = {},
        onVideoClick = {},
        onMuteClick = {},
        onSpeakerClick = {},
        onEndCallClick = {},
        onAcceptClick = {},
        onDeclineClick = {},
        onKeypadClick = {}
    )
}
