/*
 * Exposes a StringResolverImpl built from the given context wrapper.
 */
package net.ixvilix.android.voip.presentation

import android.content.ContextWrapper
import net.ixvilix.android.voip.presentation.impl.StringResolverImpl

class VoIpPresenterFactory(activity: ContextWrapper) {

    val stringResolver: StringResolverImpl =
        StringResolverImpl(activity)
}
