/*
 * Passes the battery level unchanged to the user repository under the login that getMasterLogin
 * returns.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.updateMasterBatteryLevel(batteryLevel: Int) {
    userRepository.updateBattery(getMasterLogin(), batteryLevel)
}
