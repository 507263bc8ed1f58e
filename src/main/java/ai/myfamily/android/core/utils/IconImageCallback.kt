/*
 * Picasso callback for icon loads that tells the completion listener false whether the image
 * loaded or failed.
 */
package ai.myfamily.android.core.utils

import app.util2.CompletionListener

import com.squareup.picasso.Callback

class IconImageCallback(private val callback: CompletionListener) : Callback {

	override fun onError(e: Exception) {
		callback.onComplete(false)
	}

	override fun onSuccess() {
		callback.onComplete(false)
	}

}
