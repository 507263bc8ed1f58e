/*
 * Draws the call screen in Compose from a UiVoIpState. VoIpScene fills the screen with a Box and
 * either shows the member picker or stacks a background scene under the control overlay.
 * BackgroundScene picks the background by state subtype. PersonalCallScene hosts WebRTC
 * SurfaceViewRenderer views through AndroidView and passes each new renderer to a callback as it
 * is built. The update lambdas are empty, so later state changes only add or remove views around
 * the renderers and never reconfigure them.
 */
package net.ixvilix.android.voip.presentation.ui.voip

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import net.ixvilix.android.voip.domain.model.CallEndpoint
import net.ixvilix.android.voip.presentation.model.UiVoIpState
import net.ixvilix.android.voip.presentation.ui.UserAvatarOnGray
import org.webrtc.SurfaceViewRenderer

@Composable
fun BoxScope.BackgroundScene(
    state: UiVoIpState,
    onHangUp: () -> Unit,
    onRemoteRender: (SurfaceViewRenderer) -> Unit,
    onLocalRender: (SurfaceViewRenderer) -> Unit,
    onMute: () -> Unit,
    onSpeaker: () -> Unit,
    onUserSelect: (String) -> Unit
) {
    // Any state not matched here falls into the empty else branch, which draws no background. Only
    // Inactive treats currentUser as nullable; the IncomingCall and call branches read it
    // directly.
    when (state) {
        is UiVoIpState.Inactive -> {
            UserAvatarOnGray(avatarBitmap = state.currentUser?.avatarBitmap)
        }
        is UiVoIpState.IncomingCall -> {
            UserAvatarOnGray(avatarBitmap = state.currentUser.avatarBitmap)
        }
        is UiVoIpState.PersonalCall -> {
            // The preview flag is always true here, so the two video flags decide the layout. With
            // both flags on, the avatar is hidden and the small renderer is shown. With
            // isMyVideoOn off, the avatar covers the full-screen renderer and no small renderer is
            // created.
            PersonalCallScene(
                avatarBitmap = state.currentUser.avatarBitmap,
                showAvatar = state.isMyVideoOn,
                showLocal = state.isOtherVideoOn,
                showPreview = true,
                onEndCall = onHangUp,
                onRemoteRender = onRemoteRender,
                onLocalRender = onLocalRender,
                onToggleMute = onMute,
                onSwitchCamera = onSpeaker
            )
        }
        is UiVoIpState.GroupCall -> {
            GroupCallListScene(
                users = state.members,
                onUserSelect = onUserSelect
            )
        }
        is UiVoIpState.ConnectingCall -> {
            // A personal connecting call sets all flags to false and passes no-op callbacks. The
            // result is the full-screen renderer with the avatar drawn over it and no small
            // renderer.
            if (state.isGroupCall) {
                GroupCallListScene(
                    users = state.allMembers,
                    onUserSelect = onUserSelect
                )
            } else {
                PersonalCallScene(
                    avatarBitmap = state.currentUser.avatarBitmap,
                    showAvatar = false,
                    showLocal = false,
                    showPreview = false,
                    onEndCall = {},
                    onRemoteRender = {},
                    onLocalRender = {},
                    onToggleMute = {},
                    onSwitchCamera = {}
                )
            }
        }
        else -> {
        }
    }
}

@Composable
fun BoxScope.PersonalCallScene(
    avatarBitmap: Bitmap?,
    showAvatar: Boolean,
    showLocal: Boolean,
    showPreview: Boolean,
    onEndCall: () -> Unit,
    onRemoteRender: (SurfaceViewRenderer) -> Unit,
    onLocalRender: (SurfaceViewRenderer) -> Unit,
    onToggleMute: () -> Unit,
    onSwitchCamera: () -> Unit
) {
    // The factory runs once, when the view is created, and hands the renderer to onLocalRender
    // before it is first shown. A click anywhere on it calls onEndCall. onRelease runs when the
    // view leaves the composition.
    AndroidView(
        factory = { context ->
            SurfaceViewRenderer(context).apply {
                onLocalRender(this)
                setOnClickListener {
                    onEndCall()
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        onReset = {},
        onRelease = {
            onSwitchCamera()
        },
        update = {}
    )

    // The avatar is drawn after the renderer, so it covers it. It appears unless all three flags
    // are true. For example, showLocal true, showAvatar false and showPreview true still shows the
    // avatar.
    if (!showLocal || !showAvatar || !showPreview) {
        UserAvatarOnGray(avatarBitmap = avatarBitmap)
    }

    // This fixed 90 by 160 dp renderer is pinned to the top end. If either flag turns false, the
    // view is removed, which fires its onRelease.
    if (showAvatar && showPreview) {
        AndroidView(
            factory = { context ->
                SurfaceViewRenderer(context).apply {
                    onRemoteRender(this)
                }
            },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 32.dp, end = 16.dp)
                .width(90.dp)
                .height(160.dp)
                .clip(RoundedCornerShape(10)),
            onReset = {},
            onRelease = {
                onToggleMute()
            },
            update = {}
        )
    }
}

@Composable
fun VoIpScene(
    state: UiVoIpState,
    onAnswer: () -> Unit,
    onDecline: (SurfaceViewRenderer) -> Unit,

    onMute: (SurfaceViewRenderer) -> Unit,
    onSpeaker: () -> Unit,
    onVideo: () -> Unit,
    onFlipCamera: (CallEndpoint) -> Unit,
    onEnd: () -> Unit,
    onAddMember: () -> Unit,
    onRemoveMember: () -> Unit,
    onReconnect: () -> Unit,
    onRetry: () -> Unit,
    onSwitch: () -> Unit,
    onAvatar: () -> Unit,
    onClose: () -> Unit,
    onSelect: () -> Unit,
    onBack: () -> Unit,
    onShare: () -> Unit,
    onToggle: (String) -> Unit,
    onRender: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier
        .fillMaxSize()
    ) {
        // While members are being selected, the picker replaces everything. Any background
        // renderers therefore leave the composition and their onRelease callbacks run.
        if (state.isSelectingMembers) {
            SelectMembersScene(
                state.selectableMembers,
                onSelect,
                onBack,
                onShare,
                onToggle
            )
        } else {
            // Children of the Box draw in order, so the control overlay composed next sits on top
            // of this background.
            BackgroundScene(
                state = state,
                onHangUp = onAnswer,
                onRemoteRender = onDecline,
                onLocalRender = onMute,
                onMute = onSpeaker,
                onSpeaker = onVideo,
                onUserSelect = onRender
            )
            VoIpControlScene(
                state,
                onFlipCamera,
                onEnd,
                onAddMember,
                onRemoveMember,
                onReconnect,
                onRetry,
                onSwitch,
                onAvatar,
                onAddMember,
                onClose
            )
        }
    }
}

@Composable
@Preview
private fun VoIpScenePreview() {
    // The preview uses a PersonalCall state with no-op callbacks, so taps and renderer hooks do
    // nothing.
    VoIpScene(
        state = UiVoIpState.PersonalCall(65533),
        onAnswer = {},
        onDecline = {},
        onMute = {},
        onSpeaker = {},
        onVideo = {},
        onFlipCamera = {},
        onEnd = {},
        onAddMember = {},
        onRemoveMember = {},
        onReconnect = {},
        onRetry = {},
        onSwitch = {},
        onAvatar = {},
        onClose = {},
        onSelect = {},
        onBack = {},
        onShare = {},
        onToggle = {},
        onRender = {}
    )
}
