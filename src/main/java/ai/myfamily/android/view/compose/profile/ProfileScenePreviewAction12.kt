package ai.myfamily.android.view.compose.profile

/**
 * Fills deleteClick in the preview and does nothing.
 */
internal object ProfileScenePreviewAction12 : () -> Unit {

    override fun invoke() = Unit
}
