/*
 * Holds a single string resolver, built from the given context when constructed.
 */
package net.ixvilix.android.task.presentation

import android.content.Context

import net.ixvilix.android.task.presentation.impl.StringResolverImpl

class TaskPresenterFactory(context: Context) {

    val stringResolver = StringResolverImpl(context)
}
