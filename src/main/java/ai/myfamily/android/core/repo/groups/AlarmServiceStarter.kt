/*
 * Holds an Android context and a string resolver; declares no members.
 */
package ai.myfamily.android.core.repo.groups

import android.content.Context
import net.ixvilix.android.core.utils.text.StringResolver

class AlarmServiceStarter(
    private val context: Context,
    private val stringResolver: StringResolver
)
