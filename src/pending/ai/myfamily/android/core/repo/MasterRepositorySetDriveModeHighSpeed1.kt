/*
 * Passes the integer mode unchanged to userRepository.setBattery, with no range check here.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.setDriveModeHighSpeed1(mode: Int) {
    userRepository.setBattery(mode)
}
