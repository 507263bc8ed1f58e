/*
 * Static helpers, most of which forward straight to AppUtils; chat and preview image loading,
 * device identification and day-count wording are handled here. Image loading looks for a cached
 * file through ImageHelper. When the file is missing it asks the caller to fetch it through
 * ImageNotExistCallback, and when the file is found it hands it to Picasso with a callback that
 * reports completion. Device identification is a chain: fetchDeviceId gets the ID,
 * SplashDeviceIdCallback calls fetchDeviceFingerprint, and FingerprintCallback queues the result
 * on the session executor.
 */
package ai.myfamily.android.core.utils

import ai.myfamily.android.App
import ai.myfamily.android.R
import ai.myfamily.android.core.Const
import ai.myfamily.android.view.activities.SplashActivity
import ai.myfamily.android.view.activities.SplashActivityHolder
import ai.myfamily.android.view.activities.SplashDeviceParams
import ai.myfamily.android.view.widget.PanicButtonWidget

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews

import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity

import com.fingerprintjs.android.fingerprint.Configuration
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.fingerprintjs.android.fingerprint.signal_providers.StabilityLevel
import com.squareup.picasso.Picasso

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

import javax.crypto.spec.SecretKeySpec

import ai.myfamily.android.core.model.Group

import app.calendar.ImageHelper
import app.util2.AppUtils
import app.util2.CompletionListener

object Utils {

	@JvmStatic
	fun setDrawableColorFilter(drawable: Drawable, color: Int) {
		AppUtils.setDrawableColor(drawable, color)
	}

	@JvmStatic
	fun textOrNone(context: Context, s: String?): String {
		// TextUtils.isEmpty treats null and "" alike, so both give the placeholder. The !! below
		// cannot fail, because a non-empty value is non-null.
		return if (TextUtils.isEmpty(s)) {
			context.getString(R.string.message_none)
		} else {
			s!!
		}
	}

	@JvmStatic
	fun textOrUnknown(context: Context, s: String?): String {
		// Uses the same null-or-empty rule as textOrNone, with the unknown-distance string as the
		// placeholder.
		return if (TextUtils.isEmpty(s)) {
			context.getString(R.string.group_distance_unknown)
		} else {
			s!!
		}
	}

	@JvmStatic
	fun isNetworkAvailable(context: ContextWrapper): Boolean {
		return AppUtils.isNetworkAvailable(context)
	}

	@JvmStatic
	fun showPanicNotification(
		context: Context,
		groups: List<Group>,
		geoGroup: String?,
		geoName: String?,
		userId: String?,
		warnings: Set<*>
	) {
		AppUtils.showSosNotification(context, groups, geoGroup, geoName, userId, warnings)
	}

	@JvmStatic
	fun localizedContext(context: Context): Context {
		return AppUtils.applyAppLanguage(context)
	}

	/**
	 * Lets a lambda supply only onLoadFinished, and onComplete forwards to it. The Picasso
	 * callbacks pass false, while loadChatImage passes true when the cached file is missing.
	 */
	fun interface ImageNotExistCallback : CompletionListener {
		fun onLoadFinished(networkRequestedAllowed: Boolean)

		override fun onComplete(result: Boolean) = onLoadFinished(result)
	}

	/**
	 * Avatar and icon loading are done wholly by AppUtils; only chat and preview loading have
	 * their logic here.
	 */
	@JvmStatic
	fun loadAvatarImage(
		context: Context,
		imageView: ImageView,
		imageUrl: String?,
		imageKey: String?,
		defaultIcon: Boolean,
		imageNotExistNotify: ImageNotExistCallback
	) {
		AppUtils.loadAvatar(context, imageView, imageUrl, imageKey, defaultIcon, imageNotExistNotify)
	}


	@JvmStatic
	fun loadIconImage(
		context: Context,
		imageView: ImageView,
		imageUrl: String?, imageKey: String?,
		defaultIcon: Int?,
		imageNotExistNotify: ImageNotExistCallback
	) {
		AppUtils.loadIconImage(context, imageView, imageUrl, imageKey, defaultIcon, imageNotExistNotify)
	}

	@JvmStatic
	fun loadChatImage(
		context: Context,
		imageView: ImageView,
		imageUrl: String?,
		imageKey: String?,
		imageSize: Int,
		imageNotExistNotify: ImageNotExistCallback
	) {
		// A null or empty URL does nothing and fires no callback.
		if (!imageUrl.isNullOrEmpty()) {
			val file = ImageHelper.getImageFile(context, imageUrl, imageKey)
			// With no local file, the caller is asked to fetch it at most ten times per URL,
			// counted in ImageHelper.counters. No entry or a count of 9 still notifies, while a
			// count of 10 returns silently.
			if (file == null) {
				"loadChatImage error: $imageUrl"
				val loadAttempts = ImageHelper.counters[imageUrl] as Int?
				if (loadAttempts == null || loadAttempts < 10) {
					ImageHelper.incrementCounter(imageUrl)
					imageNotExistNotify.onLoadFinished(true)
				}
				return
			}
			"loadChatImage success: $imageUrl"
			// A size of 0 means a full chat image, fitted inside 1024x1024 without cropping. Any
			// other size is center-cropped to a square preview of that side.
			if (imageSize == 0) {
				Picasso.get().load(file).resize(1024, 1024).centerInside()
					.into(imageView, ChatImageCallback(imageNotExistNotify))
			} else {
				Picasso.get().load(file).resize(imageSize, imageSize).centerCrop()
					.into(imageView, PreviewImageCallback(imageNotExistNotify))
			}
		}
	}

	@JvmStatic
	fun loadPreviewImage(
		context: Activity,
		imageView: ImageView,
		imageUrl: String?, imageKey: String?,
		imageSize: Int,
		imageNotExistNotify: ImageNotExistCallback
	) {

		if (!imageUrl.isNullOrEmpty()) {
			// A missing full image triggers a fetch request, but the preview load below still
			// runs.
			if (!ImageHelper.isImageFileExist(context, imageUrl)) {
				imageNotExistNotify.onLoadFinished(true)
			}
			// The preview is cached under its own key, for example a.jpg becomes a.jpg-preview#,
			// so its ten-attempt counter is separate from the full image's.
			val previewUrl = "$imageUrl-preview#"
			// The preview load's outcome goes to PreviewRetryCallback, which is given the original
			// URL, key, view, size and caller callback.
			loadChatImage(
				context,
				imageView,
				previewUrl,
				imageKey,
				imageSize,
				PreviewRetryCallback(
					context,
					imageUrl,
					imageKey,
					imageNotExistNotify,
					previewUrl,
					imageView,
					imageSize
				)
			)
		}
	}

	@JvmStatic
	fun tintDrawable(drawable: Drawable?, tintList: ColorStateList?) {
		AppUtils.tintDrawable(drawable, tintList)
	}

	@JvmStatic
	fun tintSwitchTrack(switchCompat: SwitchCompat, context: Context) {
		AppUtils.tintSwitchTrack(switchCompat, context)
	}

	@JvmStatic
	fun getGridColumns(activity: FragmentActivity, minItems: Int): Int {
		return AppUtils.calculateGridColumns(activity, minItems)
	}

	@JvmStatic
	fun createAesKey(encoded: String?): SecretKeySpec? {
		return AppUtils.createAesKey(encoded)
	}

	@JvmStatic
	fun sha512Hex(password: String): String {
		return AppUtils.createHash(password)
	}

	@JvmStatic
	fun fetchDeviceFingerprint(
		context: Context,
		data: SplashDeviceParams
	) {
		// The fingerprint arrives asynchronously in FingerprintCallback, built from signals at the
		// OPTIMAL stability level.
		val fingerprinter = FingerprinterFactory.getInstance(context, Configuration())
		val callback = FingerprintCallback(data)
		fingerprinter.getFingerprint(StabilityLevel.OPTIMAL, callback)
	}

	@JvmStatic
	fun fetchDeviceId(
		context: SplashActivity,
		paramsHolder: SplashActivityHolder
	) {
		val fingerprinter = FingerprinterFactory.getInstance(context, Configuration())
		// The ID result goes to SplashDeviceIdCallback, which continues the chain.
		val callback = SplashDeviceIdCallback(paramsHolder)
		// a cached device id is delivered right away
		fingerprinter.getDeviceId(callback)
	}

	@JvmStatic
	fun formatDaysCount(days: Int, context: Context): String {
		val result = StringBuilder()
		result.append(days).append(" ")
		// Picks the plural form: remainders 11 to 14 of 100 force the general form, and otherwise
		// the last digit decides. For example, 1 and 21 use day_stripe, 3 and 24 the second form,
		// and 5, 12 and 111 days_chopped. Negative counts take the last branch, because Kotlin's %
		// keeps the sign.
		when (if (days % 100 in 11..14) 0 else days % 10) {
			1 -> result.append(context.getString(R.string.day_stripe))
			2, 3, 4 -> result.append(context.getString(2131952543))
			else -> result.append(context.getString(R.string.days_chopped))
		}
		return result.toString()
	}

	@JvmStatic
	fun formatDuration(context: Context, milliseconds: Long): String {
		return AppUtils.formatDuration(context, milliseconds)
	}

	@JvmStatic
	fun dpToPx(dp: Double, context: Context): Int {
		return AppUtils.dpToPx(context, dp)
	}
}
