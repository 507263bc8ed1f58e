/*
 * Implements the string lookup by passing each id straight to the wrapped Android context's
 * getString.
 */
package net.ixvilix.android.voip.presentation.impl

import android.content.ContextWrapper
import net.ixvilix.android.voip.presentation.api.StringResolver

class StringResolverImpl(val context: ContextWrapper): StringResolver {

    override fun resolveString(id: Int):  String{
        return context.getString(id)
    }
}
