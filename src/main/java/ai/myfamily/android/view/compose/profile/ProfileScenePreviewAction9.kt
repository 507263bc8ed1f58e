package ai.myfamily.android.view.compose.profile

/**
 * Fills onActionTwo in the preview and does nothing.
 */
internal object ProfileScenePreviewAction9 : () -> Unit {

    override fun invoke() = Unit
}
