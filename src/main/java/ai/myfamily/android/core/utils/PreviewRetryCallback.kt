package ai.myfamily.android.core.utils

import android.content.Context
import android.widget.ImageView

/**
 * A missing chat-image preview falls back to the full image, which reports to the caller's
 * callback in turn.
 */
class PreviewRetryCallback(
	private val context: Context,
	private val imageUrl: String,
	private val imageKey: String?,
	private val callback: Utils.ImageNotExistCallback,
	private val previewUrl: String,
	private val imageView: ImageView,
	private val imageSize: Int
) : Utils.ImageNotExistCallback {
	override fun onLoadFinished(networkRequestedAllowed: Boolean) {
		Utils.loadChatImage(context, imageView, imageUrl, imageKey, imageSize, callback)
	}
}
