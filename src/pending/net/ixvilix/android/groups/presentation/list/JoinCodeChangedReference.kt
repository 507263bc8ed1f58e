/*
 * Exposes the view model's onCodeValueChanged as a String callback bound to that one instance.
 */
package net.ixvilix.android.groups.presentation.list

import kotlin.Unit
import net.ixvilix.android.groups.presentation.join.GroupJoinViewModel

internal fun JoinCodeChangedReference(viewModel: GroupJoinViewModel): (String) -> Unit =
    viewModel::onCodeValueChanged
