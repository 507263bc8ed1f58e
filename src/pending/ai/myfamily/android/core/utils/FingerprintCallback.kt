package ai.myfamily.android.core.utils

import ai.myfamily.android.core.repo.ChatMessageSaveTask
import ai.myfamily.android.view.activities.SplashActivity
import ai.myfamily.android.view.activities.SplashDeviceParams

import com.fingerprintjs.android.fingerprint.FingerprintResult

class FingerprintCallback(
	private val dataHolder: SplashDeviceParams
) : Function1<FingerprintResult, Unit> {
	override fun invoke(result: FingerprintResult) {
		val fingerprint = result.a()
		val manager = (dataHolder.activity as SplashActivity).viewModel.masterRepository
		manager.executor.execute(
			ChatMessageSaveTask(
				manager,
				dataHolder.deviceId as String,
				fingerprint,
				0
			)
		)
	}

}
