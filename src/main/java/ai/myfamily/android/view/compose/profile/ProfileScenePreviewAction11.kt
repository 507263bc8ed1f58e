package ai.myfamily.android.view.compose.profile

/**
 * Fills onActionFour in the preview and does nothing.
 */
internal object ProfileScenePreviewAction11 : () -> Unit {

    override fun invoke() = Unit
}
