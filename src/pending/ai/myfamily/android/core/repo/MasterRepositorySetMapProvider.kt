/*
 * Hands the MapProvider value unchanged to r.userRepository.setMapProvider.
 */
package ai.myfamily.android.core.repo

import net.ixvilix.android.core.db.MapProvider

suspend fun setMapProvider(r: MasterRepository, mapProvider: MapProvider) = r.userRepository.setMapProvider(mapProvider)
