package ai.myfamily.android.view.compose.profile

/**
 * Fills onClickOne in the preview and does nothing.
 */
internal object ProfileScenePreviewAction5 : () -> Unit {

    override fun invoke() = Unit
}
