package ai.myfamily.android.view.compose.profile

/**
 * A Boolean callback for the preview that ignores the value.
 */
internal object ProfileScenePreviewBoolean : (Boolean) -> Unit {

    override fun invoke(value: Boolean) = Unit
}
