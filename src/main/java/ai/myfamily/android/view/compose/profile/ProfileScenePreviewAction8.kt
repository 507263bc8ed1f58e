package ai.myfamily.android.view.compose.profile

/**
 * Fills onActionOne in the preview and does nothing.
 */
internal object ProfileScenePreviewAction8 : () -> Unit {

    override fun invoke() = Unit
}
