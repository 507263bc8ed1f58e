package ai.myfamily.android.view.compose.profile

/**
 * Fills openDateDialogClick in the preview and does nothing.
 */
internal object ProfileScenePreviewAction5 : () -> Unit {

    override fun invoke() = Unit
}
