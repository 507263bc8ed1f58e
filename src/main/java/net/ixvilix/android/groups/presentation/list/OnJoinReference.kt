/*
 * Exposes the join view model's onJoin as a plain no-argument callback bound to that instance.
 */
package net.ixvilix.android.groups.presentation.list

import kotlin.Unit
import net.ixvilix.android.groups.presentation.join.GroupJoinViewModel

internal fun OnJoinReference(viewModel: GroupJoinViewModel): () -> Unit = viewModel::onJoin
