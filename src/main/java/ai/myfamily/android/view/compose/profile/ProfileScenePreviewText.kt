package ai.myfamily.android.view.compose.profile

/**
 * Fills onNameChange and onNameSubmit in the preview and ignores the text.
 */
internal object ProfileScenePreviewText : (String) -> Unit {

    override fun invoke(text: String) = Unit
}
