package ai.myfamily.android.view.compose.profile

/**
 * Fills onPeriodSelected in the preview and ignores the value.
 */
internal object ProfileScenePreviewLong : (Long) -> Unit {

    override fun invoke(value: Long) = Unit
}
