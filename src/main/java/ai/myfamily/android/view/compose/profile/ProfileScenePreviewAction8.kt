package ai.myfamily.android.view.compose.profile

/**
 * Fills dismissGenderDialogClick in the preview and does nothing.
 */
internal object ProfileScenePreviewAction8 : () -> Unit {

    override fun invoke() = Unit
}
