package ai.myfamily.android.view.compose.profile

/**
 * Fills onClickThree in the preview and does nothing.
 */
internal object ProfileScenePreviewAction7 : () -> Unit {

    override fun invoke() = Unit
}
