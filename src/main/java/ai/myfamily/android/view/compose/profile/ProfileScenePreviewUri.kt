package ai.myfamily.android.view.compose.profile

import android.net.Uri

/**
 * Fills onAvatarPicked in the preview and ignores the Uri.
 */
internal object ProfileScenePreviewUri : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) = Unit
}
