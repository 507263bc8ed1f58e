/*
 * Picasso callback for avatar loads. On success it clears any tint and reports completion. On
 * failure it shows a default icon, either the group icon tinted white or the person icon tinted
 * with the theme color. Both paths report false to the listener.
 */
package ai.myfamily.android.core.utils

import ai.myfamily.android.R

import android.widget.ImageView

import com.squareup.picasso.Callback

import app.calendar.ColorSchemeHelper
import app.util2.CompletionListener

class AvatarImageCallback(
	private val imageView: ImageView,
	private val callback: CompletionListener,
	private val useDefaultIcon: Boolean
) : Callback {
	override fun onSuccess() {
		imageView.colorFilter = null
		callback.onComplete(false)
	}

	override fun onError(e: Exception) {
		val context = imageView.context
		imageView.setColorFilter(
			if (useDefaultIcon) {
				context.getColor(R.color.white)
			} else {
				ColorSchemeHelper.getThemeColor(context)
			}
		)
		imageView.setImageResource(
			if (useDefaultIcon) {
				R.drawable.ic_defavatar_group
			} else {
				R.drawable.ic_defavatar_person
			}
		)
		callback.onComplete(false)
	}
}
