/*
 * Declares a mapper from the task store's state to the UI task state, carrying a string resolver
 * for localized text.
 */
package net.ixvilix.android.task.presentation.mapper

import net.ixvilix.android.task.common.Mapper
import net.ixvilix.android.task.domain.api.TaskStore
import net.ixvilix.android.task.presentation.impl.StringResolverImpl
import net.ixvilix.android.task.presentation.model.UiTaskState

class UiTaskStateMapper(val stringResolver: StringResolverImpl) :
    Mapper<TaskStore.State, UiTaskState> {

}
