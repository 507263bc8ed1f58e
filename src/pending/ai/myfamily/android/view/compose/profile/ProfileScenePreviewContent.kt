/*
 * Supplies a composable preview of ProfileScene with fixed inputs. Every callback slot receives
 * one of the stateless preview singletons, so interacting with the rendered scene changes nothing,
 * and the text singleton fills both name slots.
 */
package ai.myfamily.android.view.compose.profile

import androidx.compose.runtime.Composable

/**
 * Renders ProfileScene with a default ProfileState and no badge shown.
 */
internal class ProfileScenePreviewContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A new ProfileState is built each time invoke runs, since it is not remembered.
        ProfileScene(
            state = ProfileState(),
            showSecondBadge = false,
            showThirdBadge = false,
            showFirstBadge = false,
            onNameChange = ProfileScenePreviewText,
            onNameSubmit = ProfileScenePreviewText,
            onAvatarPicked = ProfileScenePreviewUri,
            onPeriodSelected = ProfileScenePreviewLong,
            onClickOne = ProfileScenePreviewAction5,
            onClickTwo = ProfileScenePreviewAction6,
            onClickThree = ProfileScenePreviewAction7,
            onActionOne = ProfileScenePreviewAction8,
            onActionTwo = ProfileScenePreviewAction9,
            onActionThree = ProfileScenePreviewAction10,
            onActionFour = ProfileScenePreviewAction11,
            onActionFive = ProfileScenePreviewAction12,
            onBackClick = ProfileScenePreviewAction13
        )
    }
}
