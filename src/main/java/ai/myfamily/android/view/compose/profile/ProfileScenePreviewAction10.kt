package ai.myfamily.android.view.compose.profile

/**
 * Fills onActionThree in the preview and does nothing.
 */
internal object ProfileScenePreviewAction10 : () -> Unit {

    override fun invoke() = Unit
}
