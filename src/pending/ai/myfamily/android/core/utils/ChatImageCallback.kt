package ai.myfamily.android.core.utils

import com.squareup.picasso.Callback

class ChatImageCallback(private val callback: Utils.ImageNotExistCallback) : Callback {

	override fun b() {
		callback.onLoadFinished(false)
	}

	override fun onSuccess() {
		callback.onLoadFinished(false)
	}

}
