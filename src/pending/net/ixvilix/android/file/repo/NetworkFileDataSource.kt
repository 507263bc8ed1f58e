package net.ixvilix.android.file.repo

import ai.myfamily.android.core.dagger.SwitchingProvider
import androidx.compose.runtime.internal.StabilityInferred
import net.ixvilix.android.file.network.FileApi
import net.ixvilix.android.file.network.FileApiOld

/**
 * Holds a primary and a legacy API provider so that downloads and uploads can be retried through
 * the legacy API.
 */
@StabilityInferred(parameters = 0)
class NetworkFileDataSource(
    val pathHelper: FilePathHelper,
    errorReporter: ErrorReporter,

    val fileApiHolder: SwitchingProvider<FileApi>,
    val fileApiOldHolder: SwitchingProvider<FileApiOld>,
)
