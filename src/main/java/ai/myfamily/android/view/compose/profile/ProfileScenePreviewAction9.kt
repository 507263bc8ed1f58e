package ai.myfamily.android.view.compose.profile

/**
 * Fills editClick in the preview and does nothing.
 */
internal object ProfileScenePreviewAction9 : () -> Unit {

    override fun invoke() = Unit
}
