package ai.myfamily.android.view.compose.profile

/**
 * Fills onActionFive in the preview and does nothing.
 */
internal object ProfileScenePreviewAction12 : () -> Unit {

    override fun invoke() = Unit
}
