/*
 * Debug-logging abstraction taking a tag and a nullable message.
 */
package net.ixvilix.android.task.common

interface Logger {
    fun d(tag: String, message: String?)
}
