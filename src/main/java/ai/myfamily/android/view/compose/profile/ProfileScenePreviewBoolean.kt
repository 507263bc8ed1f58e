package ai.myfamily.android.view.compose.profile

/**
 * Fills onChange in the preview and ignores the value.
 */
internal object ProfileScenePreviewBoolean : (Boolean) -> Unit {

    override fun invoke(value: Boolean) = Unit
}
