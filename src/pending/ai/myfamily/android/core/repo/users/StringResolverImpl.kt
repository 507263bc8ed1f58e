/*
 * Resolves Android string resources through the held Context.
 */
package ai.myfamily.android.core.repo.users

import ai.myfamily.android.R
import android.content.Context
import net.ixvilix.android.core.utils.text.StringResolver

internal class StringResolverImpl(
    private val context: Context
) : StringResolver {
    override fun getString(resId: Int): String = context.getString(resId)
    /**
     * Null or empty text becomes the no_data_found string, and any other text is returned
     * unchanged.
     */
    override fun resolve(text: String?): String = if (text.isNullOrEmpty()) context.getString(R.string.no_data_found) else text
    override fun getLanguageTag(): String = context.getString(R.string.language_tag)
}
