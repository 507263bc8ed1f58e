/*
 * Adds updateSaveHistoryDays, a suspend extension on MasterRepository that takes no arguments.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.updateSaveHistoryDays() {
}
