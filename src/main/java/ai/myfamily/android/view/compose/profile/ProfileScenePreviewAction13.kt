package ai.myfamily.android.view.compose.profile

/**
 * Fills logoutClick in the preview and does nothing.
 */
internal object ProfileScenePreviewAction13 : () -> Unit {

    override fun invoke() = Unit

}
