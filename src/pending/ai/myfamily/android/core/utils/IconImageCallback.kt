package ai.myfamily.android.core.utils

import app.util2.AppUtils

import com.squareup.picasso.Callback

class IconImageCallback(private val callback: AppUtils.ImageNotExistCallback) : Callback {

	override fun onError(e: Exception) {
		callback.onLoadFinished(false)
	}

	override fun onSuccess() {
		callback.onLoadFinished(false)
	}

}
