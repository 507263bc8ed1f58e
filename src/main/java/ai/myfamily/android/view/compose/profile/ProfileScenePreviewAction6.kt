package ai.myfamily.android.view.compose.profile

/**
 * Fills onClickTwo in the preview and does nothing.
 */
internal object ProfileScenePreviewAction6 : () -> Unit {

    override fun invoke() = Unit
}
