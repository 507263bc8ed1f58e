/*
 * Passes the unit straight through to the user repository's setUnit.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.setUnit(unit: net.ixvilix.android.core.db.Unit) {
    userRepository.setUnit(unit)
}
