package ai.myfamily.android.core.utils

import ai.myfamily.android.App
import ai.myfamily.android.R
import ai.myfamily.android.core.Const
import ai.myfamily.android.core.helpers.ImageHelper
import ai.myfamily.android.core.helpers.NotificationHelper
import ai.myfamily.android.core.helpers.QualityHelper
import ai.myfamily.android.core.utils.logging.Log
import ai.myfamily.android.view.activities.AbstractBaseActivity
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

import net.ixvilix.android.core.helpers.ColorSchemeHelper
import net.ixvilix.android.core.helpers.LocaleHelper
import net.ixvilix.android.groups.domain.data.Group

object Utils {

	@JvmStatic
	fun setDrawableColorFilter(drawable: Drawable, color: Int) {
		if (Build.VERSION.SDK_INT >= 29) {
			drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
		} else {
			@Suppress("DEPRECATION")
			drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
		}
	}

	@JvmStatic
	fun textOrNone(context: Context, s: String?): String {
		return if (TextUtils.isEmpty(s)) {
			context.getString(R.string.message_none)
		} else {
			s!!
		}
	}

	@JvmStatic
	fun textOrUnknown(context: Context, s: String?): String {
		return if (TextUtils.isEmpty(s)) {
			context.getString(R.string.group_distance_unknown)
		} else {
			s!!
		}
	}

	@JvmStatic
	fun isNetworkAvailable(context: ContextWrapper): Boolean {
		return try {
			val connectivityManager: ConnectivityManager =
				context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
			val network = connectivityManager.activeNetwork
			if (network != null) {
				val actNw = connectivityManager.getNetworkCapabilities(network)
				if (actNw != null) {
					if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
						|| actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
						|| actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
					) {
						true
					} else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
						true
					} else {
						false
					}
				} else {
					false
				}
			} else {
				false
			}
		} catch (e: Exception) {
			// the network is assumed available when its state cannot be read
			true
		}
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
		val localizedContext = localizedContext(context)
		val mNotificationManager =
			localizedContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
		mNotificationManager?.let {
			val oldChannel =
				it.getNotificationChannel(
					NotificationHelper.getSosChannelId(
						localizedContext,
						false
					)
				)
			when (oldChannel?.lockscreenVisibility) {
				Notification.VISIBILITY_PUBLIC, NotificationManager.VISIBILITY_NO_OVERRIDE -> {
					// the existing channel already shows on the lock screen
				}
				else -> {
					it.deleteNotificationChannel(
						NotificationHelper.getSosChannelId(
							localizedContext,
							false
						)
					)
					val priority = NotificationManager.IMPORTANCE_HIGH
					val channel =
						NotificationChannel(
							NotificationHelper.getSosChannelId(
								localizedContext,
								oldChannel != null
							),
							"SOS",
							priority
						)
					channel.setSound(null, null)
					channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
					it.createNotificationChannel(channel)
				}
			}
		}
		var mainDistantGroup: Group? = null
		val showNetworkNotification = QualityHelper.isLocationMissing(warnings) || QualityHelper.isGpsMissing(warnings, null)
		if (!showNetworkNotification) {
			// the first visible group, unless the visible group matching geoGroup is found
			for (group in groups) {
				if (mainDistantGroup == null && group.isUserLocationVisible(userId)) {
					mainDistantGroup = group
				}
				if (TextUtils.equals(group.groupId, geoGroup) && group.isUserLocationVisible(userId)) {
					mainDistantGroup = group
					break
				}
			}
		}

		if ((!TextUtils.isEmpty(geoName)) || mainDistantGroup != null) {
			val safety = localizedContext.getString(R.string.notification_safety_is_ok)
			val statusDescription =
				localizedContext.getString(R.string.notification_name)

			val expanded =
				RemoteViews(localizedContext.packageName, R.layout.layout_main_notification)
			val small =
				RemoteViews(localizedContext.packageName, R.layout.layout_main_notification)

			expanded.setTextViewText(R.id.statusText, safety)
			expanded.setTextViewText(R.id.statusDescription, statusDescription)

			small.setTextViewText(R.id.statusText, safety)
			small.setTextViewText(R.id.statusDescription, statusDescription)
			small.setTextViewText(R.id.alarmButtonText, localizedContext.getString(R.string.sos_signal))
			small.setTextViewText(
				R.id.smallTitle,
				localizedContext.getString(R.string.hidden_mode_notification_title)
			)
			small.setImageViewResource(
				R.id.shieldImage,
				if (App.isProtected) R.drawable.ic_profile_earth_shield_green else R.drawable.ic_profile_earth_shield_red
			)
			small.setImageViewResource(
				R.id.alarmButton,
				if (App.isSosActive) R.drawable.ic_profile_sos_alarm_orange else R.drawable.ic_profile_alarm
			)

			small.setViewVisibility(R.id.smallLayout, View.VISIBLE)

			val showSosImageText = !geoName.isNullOrEmpty()

			small.setViewVisibility(
				R.id.statusText,
				if (showSosImageText) View.VISIBLE else View.GONE
			)
			small.setViewVisibility(
				R.id.alarmButtonContainer,
				if (showSosImageText) View.VISIBLE else View.GONE
			)
			expanded.setViewVisibility(
				R.id.statusText,
				if (showSosImageText) View.VISIBLE else View.GONE
			)
			expanded.setViewVisibility(
				R.id.alarmButtonContainer,
				if (showSosImageText)
					View.VISIBLE else
					View.GONE
			)
			expanded.setViewVisibility(
				R.id.statusDescription,
				if (mainDistantGroup != null && !showSosImageText) View.VISIBLE else View.GONE
			)

			small.setViewVisibility(
				R.id.statusDescription,
				if (mainDistantGroup == null) View.GONE else View.VISIBLE
			)

			val alarmActionIntent = Intent(localizedContext, PanicButtonWidget::class.java)
			alarmActionIntent.action = "ai.myfamily.android.action.PANIC_SIGNAL_ACTION"
			val alarmBroadcastIntent =
				PendingIntent.getBroadcast(
					localizedContext,
					0,
					alarmActionIntent,
					PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
				)

			small.setOnClickPendingIntent(R.id.alarmButtonContainer, alarmBroadcastIntent)
			expanded.setOnClickPendingIntent(R.id.alarmButtonContainer, alarmBroadcastIntent)

			val builder1 = Intent(localizedContext, SplashActivity::class.java)
			val broadcastIntent =
				PendingIntent.getActivity(
					localizedContext,
					0,
					builder1,
					PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
				)

			small.setOnClickPendingIntent(R.id.panicLayout, broadcastIntent)
			expanded.setOnClickPendingIntent(R.id.panicLayout, broadcastIntent)

			val builder =
				NotificationCompat.Builder(
					localizedContext,
					NotificationHelper.getSosChannelId(localizedContext, false)
				)
			with(builder) {
				w.icon = R.drawable.zorg_notification_icon
				g(NotificationCompat.DecoratedCustomViewStyle())
				s = expanded
				t = small
				k = 1
				d(16, false)
				r = 1
				d(2, true)
				f(null)
			}
			val notification = builder.a()
			notification.flags = notification.flags or Notification.FLAG_ONLY_ALERT_ONCE
			val mNotificationManager1 =
				localizedContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
			mNotificationManager1!!.notify(10002, notification)
		} else {
			NotificationHelper.cancelNotification(
				10002,
				localizedContext
			)
		}
	}

	@JvmStatic
	fun localizedContext(context: Context): Context {
		val currentLocale = LocaleHelper.getSavedLocale(context, Locale.getDefault().language)
		val locale = Locale(currentLocale)
		Locale.setDefault(locale)
		val configuration = android.content.res.Configuration(context.resources.configuration)
		configuration.setLocale(locale)
		return context.createConfigurationContext(configuration)
	}

	fun interface ImageNotExistCallback {
		fun onLoadFinished(networkRequestedAllowed: Boolean)
	}

	@JvmStatic
	fun loadAvatarImage(
		context: Context,
		imageView: ImageView,
		imageUrl: String?,
		imageKey: String?,
		defaultIcon: Boolean,
		imageNotExistNotify: ImageNotExistCallback
	) {
		val context1 = imageView.context
		imageView.setColorFilter(
			if (defaultIcon) {
				context1.getColor(R.color.white)
			} else {
				ColorSchemeHelper.getMainColor(context1)
			}
		)
		imageView.setImageResource(if (defaultIcon) R.drawable.ic_defavatar_group else R.drawable.ic_defavatar_person)
		if (!imageUrl.isNullOrEmpty()) {

			val file = ImageHelper.getDecryptedImageFile(context, imageUrl, imageKey)
			if (file == null) {
				val loadAttempts = ImageHelper.loadAttempts[imageUrl] as Int?
				if (loadAttempts == null || loadAttempts < 10) {
					ImageHelper.addLoadAttempt(imageUrl)
					imageNotExistNotify.onLoadFinished(true)
				}
				return
			}

			val request = Picasso.d().e(file)
			request.c = true
			request.a()
			request.e(CircleTransform())
			request.d(
				imageView,
				AvatarImageCallback(imageView, imageNotExistNotify, defaultIcon)
			)
		}
	}


	@JvmStatic
	fun loadIconImage(
		context: Context,
		imageView: ImageView,
		imageUrl: String?, imageKey: String?,
		defaultIcon: Int?,
		imageNotExistNotify: ImageNotExistCallback
	) {
		if (defaultIcon != null) {
			imageView.setImageResource(defaultIcon)
		} else {
			imageView.setImageBitmap(null)
			imageView.backgroundTintList = null
		}
		if (!imageUrl.isNullOrEmpty()) {
			val file = ImageHelper.getDecryptedImageFile(context, imageUrl, imageKey)
			if (file == null) {
				val loadAttempts = ImageHelper.loadAttempts[imageUrl] as Int?
				if (loadAttempts != null && loadAttempts >= 15) {
					"loadIconImage: \u041f\u0440\u0435\u0432\u044b\u0448\u0435\u043d \u043b\u0438\u043c\u0438\u0442 \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438 \u0438\u0437\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u044f $imageUrl"
				} else {
					ImageHelper.addLoadAttempt(imageUrl)
					imageNotExistNotify.onLoadFinished(true)
				}
				return
			}
			imageView.setImageBitmap(null)
			imageView.backgroundTintList = null

			val request = Picasso.d().e(file)
			request.c = true
			request.a()
			request.e(CircleTransform())
			request.d(
				imageView,
				IconImageCallback(imageNotExistNotify)
			)
		}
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
		if (!imageUrl.isNullOrEmpty()) {
			val file = ImageHelper.getDecryptedImageFile(context, imageUrl, imageKey)
			if (file == null) {
				"loadChatImage error: $imageUrl"
				val loadAttempts = ImageHelper.loadAttempts[imageUrl] as Int?
				if (loadAttempts == null || loadAttempts < 10) {
					ImageHelper.addLoadAttempt(imageUrl)
					imageNotExistNotify.onLoadFinished(true)
				}
				return
			}
			"loadChatImage success: $imageUrl"
			if (imageSize == 0) {
				val request = Picasso.d().e(file)
				val requestData = request.b
				requestData.a(1024, 1024)
				if (requestData.e) {
					throw IllegalStateException("Center inside can not be used after calling centerCrop")
				}
				requestData.g = true
				request.d(imageView, ChatImageCallback(imageNotExistNotify))
			} else {
				val request = Picasso.d().e(file)
				request.b.a(imageSize, imageSize)
				request.a()
				request.d(imageView, PreviewImageCallback(imageNotExistNotify))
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
			if (!ImageHelper.imageFileExists(context, imageUrl)) {
				imageNotExistNotify.onLoadFinished(true)
			}
			val previewUrl = "$imageUrl-preview#"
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
		drawable?.let {
			it.mutate()
			it.setTintList(tintList)
		}
	}

	@JvmStatic
	fun tintSwitchTrack(switchCompat: SwitchCompat, context: Context) {
		val defaultThumbColorStateList = ColorStateList(
			arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
			intArrayOf(ColorSchemeHelper.getMainColor(context), context.getColor(R.color.grey_700))
		)
		Utils.tintDrawable(
			switchCompat.trackDrawable.current,
			defaultThumbColorStateList
		)
	}

	@JvmStatic
	fun getGridColumns(activity: FragmentActivity, minItems: Int): Int {
		val minSpanConter = Math.max(minItems, 3)
		val metrics = DisplayMetrics()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			activity.display!!.getRealMetrics(metrics)
		} else {
			activity.windowManager.defaultDisplay.getRealMetrics(metrics)
		}
		var widthDivider =
			(dpToPx(120.0, activity.applicationContext))
		val widthPixels = metrics.widthPixels
		widthDivider = Math.min(widthPixels / widthDivider, minSpanConter)
		// the column count is kept odd
		if (widthDivider % 2 == 0) {
			widthDivider--
		}
		return widthPixels / widthDivider

	}

	@JvmStatic
	fun createAesKey(encoded: String?): SecretKeySpec? {
		try {
			return SecretKeySpec(MessageDigest.getInstance("SHA-1")
				.digest((encoded ?: Const.DEFAULT_SECRET).toByteArray(Charset.defaultCharset()))
				.copyOf(128 / 8), "AES")
		} catch (ex: NoSuchAlgorithmException) {
			Log.exception(ex)
		}
		return null
	}

	@JvmStatic
	fun sha512Hex(password: String): String {
		try {
			val digest = MessageDigest.getInstance("SHA-512")
			digest.update(Const.DEFAULT_SECRET.toByteArray(StandardCharsets.UTF_8))
			val hash = digest.digest(password.toByteArray(StandardCharsets.UTF_8))
			val hexString = StringBuilder()
			for (i in hash.indices) {
				// two lowercase hex digits per byte
				val hex =
					Integer.toString((hash[i].toInt() and 0xff) + 256, 16)
				hexString.append(hex.substring(1))
			}
			return hexString.toString()
		} catch (e: NoSuchAlgorithmException) {
			throw RuntimeException(e)
		}
	}

	@JvmStatic
	fun fetchDeviceFingerprint(
		context: Context,
		data: SplashDeviceParams
	) {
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
		val callback = SplashDeviceIdCallback(paramsHolder)
		// a cached device id is delivered right away
		fingerprinter.getDeviceId(callback)
	}

	@JvmStatic
	fun formatDaysCount(days: Int, context: Context): String {
		val result = StringBuilder()
		result.append(days).append(" ")
		when (days % 10) {
			1 -> result.append(context.getString(R.string.day_stripe))
			2, 3, 4 -> result.append(context.getString(2131952543))
			else -> result.append(context.getString(R.string.days_chopped))
		}
		return result.toString()
	}

	@JvmStatic
	fun formatDuration(context: AbstractBaseActivity, milliseconds: Long): String {
		var value: Long
		if (milliseconds > 24 * 60 * 60 * 1000) {
			value = milliseconds / (24 * 60 * 60 * 1000)
			return value.toString() + " " + context.getString(R.string.day_chopped)
		}
		if (milliseconds > 60 * 60 * 1000) {
			value = milliseconds / (60 * 60 * 1000)
			return value.toString() + " " + context.getString(R.string.hour_chopped)
		}
		if (milliseconds > 60 * 1000) {
			value = milliseconds / (60 * 1000)
			return value.toString() + " " + context.getString(R.string.minute_chopped)
		}
		return "0 " + context.getString(R.string.minute_chopped)
	}

	@JvmStatic
	fun dpToPx(dp: Double, context: Context): Int {
		return (dp * context.resources.displayMetrics.density + 0.5).toInt()
	}
}
