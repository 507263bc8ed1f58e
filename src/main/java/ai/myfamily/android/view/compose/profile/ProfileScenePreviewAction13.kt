package ai.myfamily.android.view.compose.profile

/**
 * Fills onBackClick in the preview and does nothing.
 */
internal object ProfileScenePreviewAction13 : () -> Unit {

    override fun invoke() = Unit

}
