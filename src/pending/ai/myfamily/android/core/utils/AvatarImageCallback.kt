package ai.myfamily.android.core.utils

import ai.myfamily.android.R

import android.widget.ImageView

import com.squareup.picasso.Callback

import net.ixvilix.android.core.helpers.ColorSchemeHelper

class AvatarImageCallback(
	private val imageView: ImageView,
	private val callback: Utils.ImageNotExistCallback,
	private val useDefaultIcon: Boolean
) : Callback {
	override fun onSuccess() {
		imageView.colorFilter = null
		callback.onLoadFinished(false)
	}

	override fun b() {
		val context = imageView.context
		imageView.setColorFilter(
			if (useDefaultIcon) {
				context.getColor(R.color.white)
			} else {
				ColorSchemeHelper.getMainColor(context)
			}
		)
		imageView.setImageResource(
			if (useDefaultIcon) {
				R.drawable.ic_defavatar_group
			} else {
				R.drawable.ic_defavatar_person
			}
		)
		callback.onLoadFinished(false)
	}
}
