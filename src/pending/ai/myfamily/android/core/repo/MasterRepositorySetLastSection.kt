/*
 * Forwards a Section value to r.userRepository.setLastSection and returns that call's result.
 */
package ai.myfamily.android.core.repo

import net.ixvilix.android.core.db.Section

suspend fun setLastSection(r: MasterRepository, section: Section) = r.userRepository.setLastSection(section)
