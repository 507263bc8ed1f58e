/*
 * Passes a picked Uri, null included, straight to the onPicked callback.
 */
package ai.myfamily.android.view.compose.profile

import android.net.Uri

internal class ProfileScenePickMedia(private val onPicked: (Uri?) -> Unit) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        onPicked(uri)
    }
}
