/*
 * Second step of splash device identification: once the device ID arrives, it starts fingerprint
 * collection and wraps the ID and splash activity in SplashDeviceParams so FingerprintCallback can
 * send both.
 */
package ai.myfamily.android.core.utils

import ai.myfamily.android.view.activities.SplashActivityHolder
import ai.myfamily.android.view.activities.SplashDeviceParams

import com.fingerprintjs.android.fingerprint.DeviceIdResult

class SplashDeviceIdCallback(
	private val activityHolder: SplashActivityHolder
) : Function1<DeviceIdResult, Unit> {
	override fun invoke(result: DeviceIdResult) {
		val deviceId = result.deviceId
		Utils.fetchDeviceFingerprint(
			activityHolder.activity,
			SplashDeviceParams(
				0, activityHolder.activity, deviceId
			)
		)
	}

}
