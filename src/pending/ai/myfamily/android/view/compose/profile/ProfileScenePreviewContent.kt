package ai.myfamily.android.view.compose.profile

import androidx.compose.runtime.Composable

/**
 * Renders ProfileScene with a default ProfileState, both dialogs closed and edit mode off.
 */
internal class ProfileScenePreviewContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Every callback here does nothing, so interacting with the preview changes no state.
        ProfileScene(
            profileState = ProfileState(),
            openDateDialog = false,
            openGenderDialog = false,
            edit = false,
            onChange = ProfileScenePreviewBoolean,
            onChangeName = ProfileScenePreviewText,
            onPick = ProfileScenePreviewUri,
            onDateSelected = ProfileScenePreviewLong,
            openDateDialogClick = ProfileScenePreviewAction5,
            dismissDateDialogClick = ProfileScenePreviewAction6,
            openGenderDialogClick = ProfileScenePreviewAction7,
            dismissGenderDialogClick = ProfileScenePreviewAction8,
            editClick = ProfileScenePreviewAction9,
            backClick = ProfileScenePreviewAction10,
            doneClick = ProfileScenePreviewAction11,
            deleteClick= ProfileScenePreviewAction12,
            logoutClick = ProfileScenePreviewAction13
        )
    }
}
