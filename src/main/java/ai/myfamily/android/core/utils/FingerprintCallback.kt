/*
 * Receives the device fingerprint result and queues a MessageTask on the splash session's
 * executor, pairing the fingerprint with the device ID carried in the splash parameters.
 */
package ai.myfamily.android.core.utils

import ai.myfamily.android.view.activities.SplashActivity
import ai.myfamily.android.view.activities.SplashDeviceParams

import com.fingerprintjs.android.fingerprint.FingerprintResult

import repository.MessageTask

class FingerprintCallback(
	private val dataHolder: SplashDeviceParams
) : Function1<FingerprintResult, Unit> {
	override fun invoke(result: FingerprintResult) {
		val fingerprint = result.fingerprint
		// The holder's activity must be a SplashActivity, or this cast throws.
		val manager = (dataHolder.activity as SplashActivity).userViewModel.session
		manager.executor.execute(
			MessageTask(
				manager,
				dataHolder.deviceId as String,
				fingerprint,
				3
			)
		)
	}

}
