/*
 * Picasso callback for cropped preview images that reports false to the listener on both success
 * and failure.
 */
package ai.myfamily.android.core.utils

import com.squareup.picasso.Callback

class PreviewImageCallback(private val callback: Utils.ImageNotExistCallback) : Callback {

	override fun onError(e: Exception) {
		callback.onLoadFinished(false)
	}

	override fun onSuccess() {
		callback.onLoadFinished(false)
	}
}
