/*
 * Binds TaskInputSceneLambda's shared instance to a private file-level value.
 */
package net.ixvilix.android.task.presentation.ui

@Suppress("ktlint:standard:property-naming")
private val `taskInputSceneLambda` = TaskInputSceneLambda.`instance`
