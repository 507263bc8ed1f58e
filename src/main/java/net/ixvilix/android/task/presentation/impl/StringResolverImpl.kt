/*
 * Resolves string ids through the held context, so text comes from that context's resources.
 */
package net.ixvilix.android.task.presentation.impl

import android.content.Context

import net.ixvilix.android.task.presentation.api.StringResolver

class StringResolverImpl(val context: Context) : StringResolver {
    override fun getString(id: Int): String {
        return context.getString(id)
    }
}
